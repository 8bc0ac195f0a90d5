/*
 * Holds one lazily created shared helper that builds sprites which turn on OpenGL dithering each
 * time they draw, and scales a sprite's size in place; callers reach it through getInst.
 */
package com.brimero.pandagllite;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Utils {

	private static Utils instance;
	private Globals mGlobals = Globals.getInst();

	private Random mRandom = new Random();
	
	long mFirstTapTime = 0;
	long mSecondTapTime = 0;
	

	private Utils() {
		super();
		
	}
	
	/**
	 * Synchronized so that two threads calling at once cannot each create a separate instance.
	 */
	public static synchronized Utils getInst() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	Sprite makeDitheredSprite(final int pX, final int pY, final TextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		Sprite sprite = new Sprite(pX,
									pY,
	        						pTextureRegion,
	        						pVertexBufferObjectManager) {
			// Dithering is switched on before the parent's preDraw runs, on every frame this
			// sprite is drawn.
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				// this line is the most important
				pGLState.enableDither();
				
				super.preDraw(pGLState, pCamera);
			}
		};
		
	     return sprite;
	}

	/**
	 * Multiplies the current size, so calls compound: a 64x32 sprite scaled by 1.5 becomes 96x48,
	 * then 144x72.
	 */
	public void resizeSpriteSize(Sprite pSprite, float Size) {
		pSprite.setWidth(pSprite.getWidth() * Size);
		pSprite.setHeight(pSprite.getHeight() * Size);
	}

	
	
	// \--- DEBUG ---/
	//_________________________________________________________________________________________________________________________
	
	// Log
	public void log(String pStr) {
	}

	
	
}
