/*
 * Animates a bubble sprite that bobs up and down and pulses in shape. The vertical state lives in
 * shared Globals fields: bubbleY, bubbleSwingUp, BubleState and bubbleFactor. In "swinging hard"
 * mode bubbleFactor decays toward 0.2 with a larger swing, and the mode then drops back to
 * "swinging soft". The pulse widens the sprite while narrowing it in height, and the reverse,
 * around the base Size.
 */
package com.brimero.pandagllite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Bubble {
    final float BubbleStartY = 616;
    final float BubbleMoveRange = 8;
    /**
     * These are static, so every Bubble instance shares the same pulse offsets and base size.
     */
    static float deltaW;
    static float deltaH;
    static float Size;
    private Globals globals = Globals.getInst();
    private Utils utils = Utils.getInst();
    public Sprite[] sprite_Bubble;
    private boolean init = false;
    private int deltaShapeW = 1;
	
	public Bubble() {
        sprite_Bubble = new Sprite[1];
	}
    
    public void addToScene(VertexBufferObjectManager pVbom) {
        sprite_Bubble[0] = new Sprite(332, BubbleStartY, globals.mTexRegionList0.get(5), pVbom);
        for (int i = 0; i < 1; i++) {
            sprite_Bubble[i].setWidth(sprite_Bubble[i].getWidth() * 2);
            sprite_Bubble[i].setHeight(sprite_Bubble[i].getHeight() * 2);
            // Size is the doubled width and is the base that all pulse limits are measured from.
            Size = sprite_Bubble[i].getWidth();
            globals.mForegroundLayer1.attachChild(sprite_Bubble[i]);
        }
    }
    
    private void shapeBubble(int i){     
    	// The pulse reverses at 5% either side of Size, widened by bubbleFactor. For example, with
    	// Size 100 and bubbleFactor 0 the width turns back above 105 and below 95.
    	if (sprite_Bubble[i].getWidth() > (Size * 1.05f) + globals.bubbleFactor) deltaShapeW = -1;
    	if (sprite_Bubble[i].getWidth() < (Size * 0.95f) - globals.bubbleFactor) deltaShapeW = 1;
    	
        deltaW += deltaShapeW * LiveWallpaper.mFPSFactor * (5f + globals.bubbleFactor * 6);
        deltaH = -deltaW;
        
        sprite_Bubble[i].setWidth(Size + deltaW);
        sprite_Bubble[i].setHeight(Size + deltaH);    
    }
    
    public void update() {
        // The first update seeds the shared Globals swing state, because other code reads bubbleY
        // and mBubbleMoveRange.
        if (!init) {
            globals.bubbleY = BubbleStartY;
            globals.mBubbleMoveRange = BubbleMoveRange;    
            init = true;
        }
        if (globals.BubleState.equals("swinging soft")) {
            if (globals.bubbleSwingUp && globals.bubbleY > BubbleStartY - globals.mBubbleMoveRange) {
                globals.bubbleY -= 8 * LiveWallpaper.mFPSFactor;
            } else {
                globals.bubbleSwingUp = false;
            }
            if (!globals.bubbleSwingUp && globals.bubbleY < BubbleStartY + globals.mBubbleMoveRange) {
                globals.bubbleY += 8 * LiveWallpaper.mFPSFactor;	
            } else {
                globals.bubbleSwingUp = true;
            }
        }
        if (globals.BubleState.equals("swinging hard")) {
            // The decay is 0.4 per FPS-factor unit, and the swing amplitude and speed both scale
            // with bubbleFactor, so the bob calms down as the factor shrinks.
            if (globals.bubbleFactor > 0.2) globals.bubbleFactor -= 0.4 * LiveWallpaper.mFPSFactor;
            else globals.BubleState = "swinging soft";
            if (globals.bubbleSwingUp && globals.bubbleY > BubbleStartY - globals.mBubbleMoveRange * globals.bubbleFactor * 0.3) {
                globals.bubbleY -= 8 * LiveWallpaper.mFPSFactor * globals.bubbleFactor * 2;
            } else {
                globals.bubbleSwingUp = false;
            }
            if (!globals.bubbleSwingUp && globals.bubbleY < BubbleStartY + globals.mBubbleMoveRange * globals.bubbleFactor * 2) {
                globals.bubbleY += 8 * LiveWallpaper.mFPSFactor * globals.bubbleFactor * 2;
            } else {
                globals.bubbleSwingUp = true;
            }
        }

        // The sprite array has one entry, so this relies on mCurTheme being 0.
        shapeBubble(globals.mCurTheme);

        // Shifting by half of each size change keeps the bubble centred. For example, with deltaW
        // = 10 the x position is 327, width is Size+10, height is Size-10 and y is bubbleY+5.
        sprite_Bubble[globals.mCurTheme].setPosition(332 - deltaW * 0.5f, globals.bubbleY - deltaH * 0.5f);
    }
}
