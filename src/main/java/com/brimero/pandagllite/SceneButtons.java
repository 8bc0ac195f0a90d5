/*
 * Singleton that manages the settings button and a badge sprite on foreground layer 2. addToScene
 * creates both; set and setByScreenOrientation place the button from the camera offsets and the
 * stored button placement, with the badge 60 units below it. update runs each frame: it pulses the
 * button's scale while the stored app version differs from NEW_APP_VERSION, turns a button release
 * into the mOnSettingButton flag that MainScene's handler consumes, and shows the badge only when
 * the shortcut is on and the versions differ.
 */
package com.brimero.pandagllite;

import android.opengl.GLES20;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SceneButtons {
	private Globals globals = Globals.getInst();
	private static SceneButtons instance;
	
	// =====================================
	// VARIABLES
	// =====================================
	// CONSTANTS
	final private int SETTINGS_BUTTON_COUNT = 1;
	
	// buttons
	public ButtonSprite[] mSpriteSettingsButton = new ButtonSprite[SETTINGS_BUTTON_COUNT];
	Sprite mSpriteNew;

	// ======= PULSING VARS =======
	private float mSSButtonSCale = 1f;
	/**
	 * Sign of the scale change, +1 while growing and -1 while shrinking.
	 */
	private int mPulseUp = 1;
		// ======= END ======
	
	// =======================================================
	// THIS CLASS IS A "SINGLETON" - USE METHOD getInst()
	// =======================================================
	private SceneButtons() {
		
	}
	
	// Singleton 
	public static synchronized SceneButtons getInst() {
		if (instance == null) {
			instance = new SceneButtons();			
		}
		return instance;
	}
	
	
	// =====================================================================================================
		// ADD TO SCENE
		// =====================================================================================================
		public void addToScene(VertexBufferObjectManager pVertexBufferObjectManager) {
					
			mSpriteSettingsButton[0] = new ButtonSprite(10, 50, globals.mTexRegionList0.get(19), globals.mForegroundLayer2, pVertexBufferObjectManager);
			// Standard alpha blending, so the button's transparent pixels show the layers behind
			// it.
			mSpriteSettingsButton[0].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);			  
			
			mSpriteNew = new Sprite(10, 50, globals.mTexRegionList0.get(20), pVertexBufferObjectManager);
			globals.mForegroundLayer2.attachChild(mSpriteNew);			
			
			// The badge starts hidden; update decides its visibility each frame.
			mSpriteNew.setVisible(false);		
			
		}
		
		
		// ==========================================
		// WALLPAPER CALLS THIS TO RE-POSITION OBJECTS WHEN SWITCHING LANDSCAPE TO PORTRAIT MODE
		// ==========================================
		public void setByScreenOrientation() {
			// Example: camera offset (100, 20) and placement 50 put the button at (-95, 70) and
			// the badge at (-95, 130).
			if (mSpriteSettingsButton[0] != null)  mSpriteSettingsButton[0].setButtonPosition(5 - globals.mCameraX, globals.mButtonPlacement + globals.mCameraY);
			if (mSpriteSettingsButton[0] != null && mSpriteNew != null) mSpriteNew.setPosition(mSpriteSettingsButton[0].getX() , mSpriteSettingsButton[0].getY() + 60);
						
		}
		// ==========================================
		// WALLPAPER CALLS THIS TO UPDATE EVERYTHING THAT CHANGES
		// ==========================================		
		public void set() {
			// Does nothing until addToScene has created the button.
			if (mSpriteSettingsButton[0] != null) {
				for (int i = 0; i < SETTINGS_BUTTON_COUNT; i++) {
					mSpriteSettingsButton[i].setVisible(false);
				}
				// All buttons are hidden first, then the settings button is shown only when the
				// shortcut setting is on.
				if(globals.mSettingsShortcut) mSpriteSettingsButton[0].setVisible(true);
				mSpriteSettingsButton[0].setButtonPosition(5 - globals.mCameraX, globals.mButtonPlacement + globals.mCameraY);
				mSpriteNew.setPosition(mSpriteSettingsButton[0].getX() , mSpriteSettingsButton[0].getY() + 60);
			}
			
		}
		
		
		// ==========================================
		// SETTINGS BUTTON PULSING
		// ==========================================
		
		private void ssButtonPulsing() {
	    	// The scale changes by one unit per second in the current direction and flips once it
	    	// passes 1.1 or drops under 0.9; at 60 fps each frame adds about 0.0167, so one sweep
	    	// takes about 12 frames.
	    	if (mSSButtonSCale > 1.1f) { // if we've reached the pulsing top 
	    		mPulseUp = -1;
	    	}
	    	if (mSSButtonSCale < 0.9f) { // if we've reached the pulsing BOTTOM 
	    		mPulseUp = 1;
	    	}
	    	mSSButtonSCale += (LiveWallpaper.mFPSFactor * mPulseUp); // pulse up times FPS factor
			mSpriteSettingsButton[0].setScale(mSSButtonSCale);
	    }
		
		// ==========================================
		// WALLPAPER CALLS THIS TO UPDATE ANIMATIONS AND OTHER TIME BASED JOBS
		// ==========================================		
		public void update() {			
			// Pulsing runs only while the stored version differs from NEW_APP_VERSION.
			if (globals.mCurAppVersion != globals.NEW_APP_VERSION) ssButtonPulsing();
			
			if(mSpriteSettingsButton[0].OnButtonUp()) globals.mOnSettingButton = true;
						
			mSpriteNew.setVisible(globals.mSettingsShortcut);
			// Together with the line above, the badge is visible only when the shortcut is on and
			// the versions differ; otherwise it is hidden.
			if(globals.mSettingsShortcut) mSpriteNew.setVisible(!(globals.mCurAppVersion == globals.NEW_APP_VERSION));
			
			
		}
	
}
