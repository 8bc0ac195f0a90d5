/*
 * Shows theme preferences from the same named file as Settings, and copies the background-effects
 * checkbox into Globals.mBackgroundFX whenever any preference changes while theme 0 is active.
 */
package com.brimero.pandagllite;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

public class ThemeSettings extends PreferenceActivity implements
	SharedPreferences.OnSharedPreferenceChangeListener{
	private Globals globals = Globals.getInst();
	private Utils utils = Utils.getInst();
	
    public void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Black);
    	super.onCreate(savedInstanceState);
    	
     	PreferenceManager manager = getPreferenceManager();
    	// Set before addPreferencesFromResource so the XML entries bind to this named file.
    	manager.setSharedPreferencesName("PandaLitePrefFile120");
    	
    	getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    	addPreferencesFromResource(R.xml.themesnow);        
    }

	@Override
	protected void onDestroy() {
	    getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	    super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
	    	Log.i(">>>>>>>>>>>>>>", "ThemeSettings.onSharedPreferenceChanged");
		// Runs for any changed key, not only checkboxGBFX; under other themes nothing is copied,
		// and a missing value reads as true.
		if (Globals.mCurTheme == 0){
	          	Globals.mBackgroundFX = sharedPreferences.getBoolean("checkboxGBFX", true);
		}
	}
}
