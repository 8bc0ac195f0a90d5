/*
 * Rotates the left and right ear sprites as mirror images. After a random wait, the angle climbs
 * at 20 degrees per FPS-factor unit past MAX_ANGLE, is clamped, and falls back below 0.1. The
 * timer then restarts.
 */
package com.brimero.pandagllite;

import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Ears {
    private final int EAR_COUNT = 1;
    public float mRotaAngle;
    private final int MAX_ANGLE = 25;
    private Globals globals = Globals.getInst();
    private Utils utils = Utils.getInst();
    private Random mRandom = new Random();
    private float moveTimer;
    private int rndTime = 5;
    private boolean moving,earUp;
    public Sprite[] sprite_earLeft, sprite_earRight;

    public Ears()
    {
        sprite_earLeft = new Sprite[EAR_COUNT];
        sprite_earRight = new Sprite[EAR_COUNT];
    }
	
    public void addToScene(VertexBufferObjectManager pVbom)
    {
        for (int i=0; i<EAR_COUNT; i++)
        {	
            sprite_earLeft[i] = new Sprite(304,264,globals.mTexRegionList0.get(6),pVbom);
            sprite_earLeft[i].setWidth(sprite_earLeft[i].getWidth() * 2);
            sprite_earLeft[i].setHeight(sprite_earLeft[i].getHeight() * 2);
            sprite_earLeft[i].setRotationCenter(sprite_earLeft[i].getWidth()*0.5f, sprite_earLeft[i].getHeight()*0.5f);
            globals.mMidleLayer1.attachChild(sprite_earLeft[i]);	
            sprite_earRight[i] = new Sprite(472,284,globals.mTexRegionList0.get(7),pVbom);
            sprite_earRight[i].setWidth(sprite_earRight[i].getWidth() * 2);
            sprite_earRight[i].setHeight(sprite_earRight[i].getHeight() * 2);
            sprite_earRight[i].setRotationCenter(sprite_earRight[i].getWidth()*0.5f, sprite_earRight[i].getHeight()*0.5f);
            globals.mMidleLayer1.attachChild(sprite_earRight[i]);
        }	
    }
    
    public void update() {
        // While moveTimer is at or above rndTime, a new wait of 3 to 9 is drawn on every frame.
        // Only the draw in force after moveTimer resets to 0 sets the next pause.
        if (moveTimer < rndTime) {
            moveTimer += LiveWallpaper.mFPSFactor;
        } else {
            rndTime = mRandom.nextInt(7) + 3;
            moving = true;
        }

        if (moving) {

            if (mRotaAngle < 0) {
                earUp = true;
                mRotaAngle = 0;
            }

            // The angle can overshoot by one step before the clamp. For example, with an FPS
            // factor of 0.5 the step is 10: 0, 10, 20, 30 is shown, then it is clamped to 25 and
            // goes down through 15 and 5 to -5, which stops the movement.
            if (mRotaAngle > MAX_ANGLE) {
                earUp = false;
                mRotaAngle = MAX_ANGLE;
            }

            if (earUp) {
                mRotaAngle += (20 * LiveWallpaper.mFPSFactor);
            }

            if (!earUp) {
                mRotaAngle -= (20 * LiveWallpaper.mFPSFactor);
                if (mRotaAngle < 0.1) {
                    moveTimer =0;
                    moving = false;
                }
            }
        }

        // The signs are opposite so the two ears tilt symmetrically.
        sprite_earLeft[globals.mCurTheme].setRotation(-mRotaAngle);
        sprite_earRight[globals.mCurTheme].setRotation(mRotaAngle);
    }
}
