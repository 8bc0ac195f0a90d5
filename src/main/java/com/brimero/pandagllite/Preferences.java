/*
 * Singleton that copies the wallpaper settings between Globals and one private SharedPreferences
 * file. load reads eleven keys, each with a default for when nothing has been stored yet; save
 * writes the same eleven keys back from Globals. MainScene calls load during createScene, before
 * the stored values are applied to the scene.
 */
package com.brimero.pandagllite;

import android.app.Activity;
import android.content.SharedPreferences;

import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;

public class Preferences {
	
	// Loads and saves the wallpaper settings
		
	private Globals globals = Globals.getInst();
	private static Preferences instance;
	
	private Preferences() {		
	}

	// Singleton 
	public static synchronized Preferences getInst() {
		if (instance == null) {
			instance = new Preferences();			
		}
		return instance;
	}
	
	
	
	public void load(BaseLiveWallpaperService pActivity) {
		// The file name must match the one in save; if the two differ, saved settings are never
		// read back.
		SharedPreferences pref = pActivity.getSharedPreferences("PandaLitePrefFile120", Activity.MODE_PRIVATE);
		globals.mCurTheme = pref.getInt("sCurTheme", 0);		 
		globals.mTouch = pref.getBoolean("sTouch", true);
		globals.mHeart = pref.getBoolean("sHeart", true);
		globals.mSnow = pref.getBoolean("sSnow", true);
		globals.mSnowSpeed = pref.getInt("sSnowSpeed", 60);
		globals.mBackgroundFX = pref.getBoolean("sBackgroundFX", true);
		globals.mHat = pref.getBoolean("sHat", false);
		globals.mGlasses = pref.getBoolean("sGlasses", false);		
		globals.mSettingsShortcut = pref.getBoolean("sSettingsShortcut", true);
		// Defaults to 0 when nothing has been stored; MainScene compares this value with
		// NEW_APP_VERSION to decide whether to show the settings shortcut.
		globals.mCurAppVersion = pref.getInt("sCurAppVersion", 0);
		globals.mButtonPlacement = pref.getInt("sButtonPlacement", 50);		
		
		Utils.getInst().log("LOAD mCurAppVersion " + globals.mCurAppVersion);
	}
	
	/**
	 * Unlike load, this takes an Activity, so it is called from an activity's context rather than
	 * the wallpaper service.
	 */
	public void save(Activity pActivity) {
		SharedPreferences settings = pActivity.getSharedPreferences("PandaLitePrefFile120", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		editor.putInt("sCurTheme", globals.mCurTheme);
		editor.putBoolean("sTouch", globals.mTouch);
		editor.putBoolean("sHeart", globals.mHeart);
		editor.putBoolean("sHat", globals.mHat);
		editor.putBoolean("sSnow", globals.mSnow);
		editor.putInt("sSnowSpeed", globals.mSnowSpeed);
		editor.putBoolean("sBackgroundFX", globals.mBackgroundFX);
		editor.putBoolean("sGlasses", globals.mGlasses);		
		editor.putBoolean("sSettingsShortcut", globals.mSettingsShortcut);		
		editor.putInt("sCurAppVersion", globals.mCurAppVersion);
		editor.putInt("sButtonPlacement", globals.mButtonPlacement);
		
		// commit writes synchronously, so the values are on storage by the time save returns.
		editor.commit();
		
		Utils.getInst().log("SAVE mCurAppVersion " + globals.mCurAppVersion);
	}

}
