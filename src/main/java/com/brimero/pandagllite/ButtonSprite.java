/*
 * A sprite that acts as a press button by testing the wallpaper's last touch against its own
 * bounds. The touch is converted to scene coordinates using Globals scale factors and the camera
 * offset. OnButtonUp() calls OnButtonDown() first, so polling only OnButtonUp() each frame still
 * registers the press, which nudges the sprite 2px. It then reports true once when the touch
 * status turns "up". mIdleX and mIdleY hold the resting position that the release restores.
 */
package com.brimero.pandagllite;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends Sprite {

    private boolean mButtonPressed;
    private boolean mOnButton;
    private boolean mOnButtonDown;
    private boolean mOnButtonUp;
    private float mIdleX;
    private float mIdleY;

    public ButtonSprite(final float pX, final float pY, final TextureRegion pTextureRegion, Entity pEntity, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        pEntity.attachChild(this);
        mIdleX = pX;
        mIdleY = pY;
    }

    /**
     * Use this instead of setPosition, otherwise a release snaps the button back to its old
     * resting spot.
     */
    public void setButtonPosition(final float pX, final float pY) {
        this.setPosition(pX,pY);
        mIdleX = pX;
        mIdleY = pY;
    }

    private boolean OnButton() {

        mOnButton = false;

        if (this.isVisible()) {

            float pTouchX = LiveWallpaper.mTouchX * Globals.getInst().mTouchXFactor - Globals.getInst().mCameraX;
            float pTouchY = LiveWallpaper.mTouchY * Globals.getInst().mTouchYFactor + Globals.getInst().mCameraY;

            // The bounds tests are strict, so touches exactly on an edge miss, and hidden buttons
            // are never hit.
            if (pTouchX > this.getX() && pTouchX < this.getX() + this.getWidth()) {
                if (pTouchY > this.getY() && pTouchY < this.getY() + this.getHeight()) {
                    mOnButton = true;
                }
            }
        }
        return mOnButton;
    }

    public boolean OnButtonDown() {
        mOnButtonDown = false;
        if (LiveWallpaper.mTouchStatus.equals("down")) {
            if (OnButton()) {
                mButtonPressed = true;
                this.setPosition(mIdleX + 2, mIdleY + 2);
                mOnButtonDown = true;
            }
        }
        return mOnButtonDown;
    }

    public boolean OnButtonUp() {
        OnButtonDown();
        mOnButtonUp = false;
        // A release counts wherever the finger lifts, because no bounds test is made on "up".
        // Clearing mButtonPressed makes it report only once.
        if (LiveWallpaper.mTouchStatus.equals("up")) {
            if (mButtonPressed) {
                mButtonPressed = false;
                this.setPosition(mIdleX, mIdleY);
                mOnButtonUp = true;
            }
        }
        return mOnButtonUp;
    }
}
