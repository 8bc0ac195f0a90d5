/*
 * Builds four 800x800 background sprites and drives the Snow layer. In theme 0 with background
 * effects on, the top three sprites cross-fade by moving their alpha values between 0.2 and 0.99.
 * Two layer indices choose which of the three alphas move on each frame, and they advance whenever
 * any alpha reaches the top. In other themes, or with effects off, only the base sprite stays
 * visible.
 */
package com.brimero.pandagllite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Background {
    private Globals globals = Globals.getInst();
    private Utils utils = Utils.getInst();
    private Sprite[] spriteBG;
    
    public float[] tr;
    private boolean[] trValues;
    private int activelayer1,activelayer2;
    Snow snow;
    
    public Background () {
    	spriteBG = new Sprite[4];
    	
    	// tr holds the alphas of spriteBG[1..3] in order, and trValues[i] true means that alpha is
    	// fading down.
    	tr = new float[] {
				0.99f, 0.20f, 0.20f
		};
		trValues = new boolean[] {
				true, true, false
		};

		activelayer1 = 0;
		activelayer2 = 1;
    	snow = new Snow();
    }    
    
    public void addToScene(VertexBufferObjectManager pVbom) {
    	spriteBG[0] = utils.makeDitheredSprite(0,0,globals.mTexRegionList0.get(0), pVbom);		
		spriteBG[1] = utils.makeDitheredSprite(0,0,globals.mTexRegionList0.get(1), pVbom);
		spriteBG[2] = utils.makeDitheredSprite(0,0,globals.mTexRegionList0.get(2), pVbom);
		spriteBG[3] = utils.makeDitheredSprite(0,0,globals.mTexRegionList0.get(3), pVbom);
		
		for (int i = 0; i < 4; i++) {
			spriteBG[i].setSize(800, 800);
			globals.mBackgroundLayer.attachChild(spriteBG[i]);
		}
		
		snow.addToScene(pVbom);
    }
    
    public void set() {
    	if (snow != null) snow.set();
    }
    
    public void setByScreenOrientation() {
    	snow.setByScreenOrientation();
    }
    
    /**
     * Each active alpha moves 0.20 per FPS-factor unit. For example, tr[1] starts at 0.20 while
     * fading down, so its first step drops below 0.2, is clamped back to 0.2 and flips to fading
     * up.
     */
    public void update() {
    	if (globals.mCurTheme == 0 && globals.mBackgroundFX) {
    		if (!trValues[activelayer1]) {
    			tr[activelayer1] += 0.20f * LiveWallpaper.mFPSFactor;
    		}
    	    if (trValues[activelayer1]) {
    	    	tr[activelayer1] -= 0.20f *  LiveWallpaper.mFPSFactor;
    	    }        
    	    if (!trValues[activelayer2]) {
    	    	tr[activelayer2] += 0.20f * LiveWallpaper.mFPSFactor;
    	    }
    	    if (trValues[activelayer2]) {
    	    	tr[activelayer2] -= 0.20f * LiveWallpaper.mFPSFactor;
    	    }
    	    for (int i = 0; i < 3; i++) {
    	    	// Topping out advances both active indices, and the clamp to 0.99 keeps the value
    	    	// from being counted again on the next frame unless it rises further.
    	    	if (tr[i] > 0.99f) {
    	    		trValues[i] = true;
    	    		activelayer1++;
    	    		activelayer2++;
    	    		tr[i] = 0.99f;
    	    	}
    	    	if (tr[i] < 0.2f) {
    	    		trValues[i] = false;
    	    		tr[i] = 0.2f;
    	    	}
    	    }
    	    // An index can pass 2 by more than one if two alphas top out on the same frame; either
    	    // way it wraps to 0.
    	    if (activelayer1 > 2) activelayer1 = 0;
    	    if (activelayer2 > 2) activelayer2 = 0;
    	    
    	    spriteBG[1].setVisible(true);
    	    spriteBG[2].setVisible(true);
    	    spriteBG[3].setVisible(true);
    	    
    	    spriteBG[1].setAlpha(tr[0]);
    	    spriteBG[2].setAlpha(tr[1]);
    	    spriteBG[3].setAlpha(tr[2]);
    	} else {
    		spriteBG[1].setVisible(false);
    	    spriteBG[2].setVisible(false);
    	    spriteBG[3].setVisible(false);
    	}
    	
    	snow.update();
    }
}
