/*
 * Animates one heart sprite with additive blending while the heart option is on. Each update
 * lowers its y by 25 × mFPSFactor, grows its scale and fades it, and once y is below 10 a timer
 * runs before reset() puts it back at y 320, scale 1, alpha 0.35. At a factor of 0.1, the climb
 * from 320 to below 10 takes about 124 updates and the wait about 100 more.
 */
package com.brimero.pandagllite;

import android.opengl.GLES20;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Heart
{
	private Globals globals;
	private Utils utils;
	
	private final int HEART_COUNT = 1;
	
	public Sprite[] sprite_Heart = new Sprite[HEART_COUNT];
	
	private float heartTimer;
	
    private float HeartY = 0;
    private float HeartScale;
    /**
     * HeartY starts at 0, so the very first updates sit in the wait branch before the first reset.
     */
    private float HeartAlpha = 0;
    
 
	public Heart()
	{
		this.globals = Globals.getInst();
		this.utils = Utils.getInst();	
	}
	
	
	public void addToScene(final VertexBufferObjectManager pVbom)
	{
		  for (int i=0; i<HEART_COUNT; i++)
	        {
		      sprite_Heart[i] = new Sprite(424, -30, globals.mTexRegionList0.get(13), pVbom);
		      sprite_Heart[i].setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE);
		      sprite_Heart[i].setAlpha(.3f);
	        globals.mMidleLayer1.attachChild(sprite_Heart[i]);
	        }
	    }
	
	
	private void reset()
	{
	    HeartY = 320;
	    HeartScale = 1;
	    HeartAlpha = .35f;
	}

	public void update()
	{
	    if(globals.mHeart == true)
	    {

	     // The heart keeps rising off the top during the wait, because the movement below runs in
	     // every update.
	     if(HeartY < 10)
	     {
	    	 // to make it go slower.
	    	 if(heartTimer < 10)
	         {
	          heartTimer += LiveWallpaper.mFPSFactor;
	         }
	         else
	         {
	          heartTimer = 0;
	          reset();
	         }
	     }
	     
	     HeartY  -= 25 * LiveWallpaper.mFPSFactor;
	     HeartScale += .25f *LiveWallpaper.mFPSFactor;
	     // At a factor of 0.1, alpha drops 0.002 per update, so 0.35 would reach 0 after about 175
	     // updates; the clamp below holds it at 0.01.
	     HeartAlpha -= .02 *LiveWallpaper.mFPSFactor;
	     if (HeartAlpha < 0)
	    	 HeartAlpha  = .01f;

	     sprite_Heart[globals.mCurTheme].setScale(HeartScale);
	     sprite_Heart[globals.mCurTheme].setAlpha(HeartAlpha);
	     sprite_Heart[globals.mCurTheme].setPosition(424, HeartY);

}
	   }
}
