/*
 * Builds the wallpaper scene as six empty layer entities, published through Globals so the other
 * components can attach sprites to them, and attaches them from back to front. createScene must
 * run after construction: it has each component add its sprites, registers the per-frame handler,
 * loads the stored preferences and then applies them through set(). Each frame the handler stores
 * the elapsed time, opens the settings screen if a button press was flagged, updates every
 * component and clears the shared touch state.
 */
package com.brimero.pandagllite;

import android.content.Intent;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MainScene extends Scene {
	private Globals globals = Globals.getInst();
	private Utils utils = Utils.getInst();
	// =====================================
	// VARIABLES
	// =====================================
	private BaseLiveWallpaperService activity;
	
	Background backgrounds = new Background();
	Body body = new Body();
	Bubble bubble = new Bubble();
	Heart heart = new Heart();
	
	SceneButtons mSceneButtons = SceneButtons.getInst(); 
	
	private long time = System.currentTimeMillis();

	public MainScene() {
		// Turns off the scene's own background fill, so the picture comes only from the sprites on
		// the layers.
		setBackgroundEnabled(false);
		
		// The layers must exist before createScene, because every addToScene call attaches its
		// sprites to one of these Globals fields.
		globals.mBackgroundLayer = new Entity();
		globals.mMidleLayer1 = new Entity();
		globals.mMidleLayer2 = new Entity();
		globals.mMidleLayer3 = new Entity();		
		globals.mForegroundLayer1 = new Entity();
		globals.mForegroundLayer2 = new Entity();
		
		// Children are drawn in the order they were attached, so this order is the draw order:
		// later layers appear on top, and reordering these calls changes which sprites overlap.
		attachChild(globals.mBackgroundLayer);
		attachChild(globals.mMidleLayer1);
		attachChild(globals.mMidleLayer2);
		attachChild(globals.mMidleLayer3);
		attachChild(globals.mForegroundLayer1);
		attachChild(globals.mForegroundLayer2); // for settings button
		}

	public void createScene(BaseLiveWallpaperService pActivity, VertexBufferObjectManager pVertexBufferObjectManager) {
		utils.log("onPopulateScene");
		activity = pActivity;
		
		// Each component builds its sprites with the given buffer manager and attaches them to the
		// layers made in the constructor.
		backgrounds.addToScene(pVertexBufferObjectManager);
		body.addToScene(pVertexBufferObjectManager);
		bubble.addToScene(pVertexBufferObjectManager);
		heart.addToScene(pVertexBufferObjectManager);
		mSceneButtons.addToScene(pVertexBufferObjectManager);
		

		this.createUpdateHandler(this);
		// Loading fills Globals, including mCurAppVersion, so it must come before the version
		// comparison below and before set() applies the values.
		Preferences.getInst().load(pActivity);
		
		// Show the settings shortcut again when the stored app version differs
		if(globals.mCurAppVersion != globals.NEW_APP_VERSION) {			
			globals.mSettingsShortcut = true;
		}
		
		utils.log("globals.mCurAppVersion " + globals.mCurAppVersion);
		utils.log("globals.NEW_APP_VERSION " + globals.NEW_APP_VERSION);
		
		set();
	}
	



	// ==========================================
	// WALLPAPER CALLS THIS TO UPDATE EVERYTHING THAT CHANGES
	// ==========================================
	public void set() {
		mSceneButtons.set();
		body.set();
		backgrounds.set();
	}

	// ==========================================
	// WALLPAPER CALLS THIS TO RE-POSITION OBJECTS WHEN SWITCHING LANDSCAPE TO PORTRAIT MODE
	// ==========================================
	public void setByScreenOrientation() {
		backgrounds.setByScreenOrientation();
		
		body.setByScreenOrientation();
		mSceneButtons.setByScreenOrientation();
	}

	// =========================================================
	// ANDENGINE METHODS
	// =========================================================

	// =====================================
	// THIS IS THE MAIN GAME LOOP !!!!!!!
	// =====================================
	private void createUpdateHandler(Scene sceneIn) {
		sceneIn.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// mFPSFactor holds the seconds since the last frame, and the components scale
				// their motion by it; for example, at 60 fps Paw adds 0.0167 * 15 = 0.25 to its
				// angle each frame.
				LiveWallpaper.mFPSFactor = pSecondsElapsed;
				
				if(globals.mOnSettingButton) {
					// SceneButtons.update sets this flag when the button is released, and clearing
					// it first means each press opens the settings screen only once.
					globals.mOnSettingButton = false;
					startActivity(Settings.class);
				}
				
				// UPDATES !
				backgrounds.update();
				mSceneButtons.update();
				body.update();
				heart.update();
				bubble.update();
				
				// Reset the touch coordinates after a release and clear the touch status
				if (BaseLiveWallpaperService.mTouchStatus.equals("up")) {
					BaseLiveWallpaperService.mTouchX = 0;
					BaseLiveWallpaperService.mTouchY = 0;
				}
				BaseLiveWallpaperService.mTouchStatus = "none";
			}

			@Override
			public void reset() {
			}
		});
	}
	
	public Scene getScene() {
		return this;
	}
	
	
	//
	//   UTILITY METHODS !!!
	//

	public void startActivity(Class pClass) {
		// A service has no activity task of its own, so Android requires FLAG_ACTIVITY_NEW_TASK to
		// start an activity from its context.
		Intent prefsActivity = new Intent(activity.getBaseContext(), Settings.class);
		prefsActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(prefsActivity);
	}
	
}
