/*
 * Shows the wallpaper's settings screen, backed by a named shared-preferences file, and copies
 * each changed setting into static fields of Globals for the running wallpaper to read. onCreate
 * binds that file, loads the XML screen, starts the ad helper, shows the consent entry only for EU
 * users, hides ad entries for apps already installed, and wires handlers for share, about and
 * full-version. The change listener registered in onCreate is removed in onDestroy, and the ad
 * helper hears of pause, resume and destroy. Pressing back opens AppRedirection; onPause saves
 * preferences and calls set() on the main scene.
 */
package com.brimero.pandagllite;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.ads.consent.ConsentStatus;

public class Settings extends PreferenceActivity implements
	SharedPreferences.OnSharedPreferenceChangeListener{
	private Globals globals = Globals.getInst();

    /**
     * Static, so it must be set before this activity is created; onCreate reads it once to keep or
     * remove the consent entry.
     */
    public static boolean userIsLocatedInEuropeUnion = false;
	public static ConsentStatus userConsentStatus = ConsentStatus.UNKNOWN;

    private AdHelper adHelper;
    private CheckBoxPreference chckBoxHat;
    private CheckBoxPreference chckBoxHeartGlasses;
	private GDPR gdpr;
				
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle icicle) {
	    setTheme(android.R.style.Theme_Black);
	    super.onCreate(icicle);
	    PreferenceManager manager = getPreferenceManager();
	    // Must come before addPreferencesFromResource so the XML entries read and write this named
	    // file instead of the default one; ThemeSettings binds the same name.
	    manager.setSharedPreferencesName("PandaLitePrefFile120");
	    addPreferencesFromResource(R.xml.wallpaper_settings);
		gdpr = new GDPR(this);

		adHelper = new AdHelper(this);
		setContentView(R.layout.main);
	    
	    // Lets onSharedPreferenceChanged mirror every edit into Globals; the matching unregister
	    // is in onDestroy.
	    getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	    
	   	adHelper.initAdMob();

		Preference prefGDPR = findPreference("ps_gdpr");
		// Inside the EU, tapping the entry opens the consent form; elsewhere the entry is removed,
		// and a failed removal leaves it shown.
		if (userIsLocatedInEuropeUnion) {
			prefGDPR.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				public boolean onPreferenceClick(Preference preference) {
					gdpr.loadForm();
					return true;
				}
			});
		} else {
			try {
				getPreferenceScreen().removePreference(prefGDPR);
			} catch (Exception e) {

			}
		}

	    // Holds 140 while this screen is open; onPause replaces it with globals.NEW_APP_VERSION.
	    Globals.mCurAppVersion = 140;		
		    		
		Preference prefShare = findPreference("cbp_share");
		prefShare.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
            	shareIt();
            	return true;
            }
        });

	    // If the related app is already on the device, its ad entry is removed; an exception
	    // during removal leaves the entry in place.
	    boolean mIsLBE = isPackageInstalled("com.brimero.luckybannyevolution", Settings.this);
	    Preference prefAd = findPreference("pref_main_ad");
	    if (mIsLBE) {
	      try {
	      	getPreferenceScreen().removePreference(prefAd);
	      } catch(Exception e) {}
	    }
	    boolean mIsMyChu2 = isPackageInstalled("com.brimero.mychu2", Settings.this);
	    Preference prefAdMyChu2 = findPreference("pref_mychu2_ad");
	    if (mIsMyChu2) {
	      try {
	      	getPreferenceScreen().removePreference(prefAdMyChu2);
	      } catch(Exception e) {}
	    }
	    
	    // Runs after the XML preferences are loaded, since it looks up their entries.
	    SetPrefs();
	    
	    Preference about = findPreference("aboutapofiss");
	    about.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
            	// A fresh dialog is built on each tap and stretched to full width; each image
            	// button opens its profile link through an ACTION_VIEW intent.
            	Dialog dialog = new Dialog(Settings.this);
            	dialog.setContentView(R.layout.about);
            	dialog.setTitle("About");    
            	dialog.setCancelable(true);
                 WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            	params.width = WindowManager.LayoutParams.FILL_PARENT;
            	dialog.getWindow().setAttributes(params);

            	TextView textViev = dialog.findViewById(R.id.appVersion);
            	textViev.setText("app version "+globals.APP_VERSION_NAME);

                
            	ImageButton FacebookButton = dialog.findViewById(R.id.ImageButton03);
	        	FacebookButton.setOnClickListener(new View.OnClickListener() {
	        	    public void onClick(View v) {
	        	        String url = "http://facebook.example/studio";
	        	        Intent i = new Intent(Intent.ACTION_VIEW);
	        	        i.setData(Uri.parse(url));
	        		    startActivity(i);
	        		    }
	        	    });

            	ImageButton TwitterButton = dialog.findViewById(R.id.ImageButton02);
	        	TwitterButton.setOnClickListener(new View.OnClickListener() {
	        	    public void onClick(View v) {
	        	        String url = "http://twitter.example/studio";
	        	        Intent i = new Intent(Intent.ACTION_VIEW);
	        	        i.setData(Uri.parse(url));
	        		    startActivity(i);
	        		    }
	        	    });

            	ImageButton YouTubeButton = dialog.findViewById(R.id.ImageButton01);
	        	YouTubeButton.setOnClickListener(new View.OnClickListener() {
	        	    public void onClick(View v) {
	        	        String url = "http://youtube.example/studio";
	        	        Intent i = new Intent(Intent.ACTION_VIEW);
	        	        i.setData(Uri.parse(url));
	        		    startActivity(i);
	        		    }
	        	    });

                
            	dialog.show();
            	return true;            	
            }
        });

	    //set "What's in Full Version" 
        Preference fullVersionPref = findPreference("fullversion");
        // The title is recoloured before the click handler is attached.
        setColorPreferencesTitle(fullVersionPref, 0xFF98FB98);
		fullVersionPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
            	Dialog dialog = new Dialog(Settings.this);
            	dialog.setContentView(R.layout.full_version);
            	dialog.setTitle("What's in full version");    
            	dialog.setCancelable(true);
                 WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            	params.width = WindowManager.LayoutParams.FILL_PARENT;
            	dialog.getWindow().setAttributes(params);

            	dialog.show();			
				return true;
            }
        });

	}

	/**
	 * toString keeps only the plain text, so earlier spans on the title are dropped; the new span
	 * covers the whole title, and an empty title gets a zero-length span.
	 */
	private void setColorPreferencesTitle(Preference textPref, int mColor){
        CharSequence currentTitle = textPref.getTitle();  
        String mTitle = currentTitle.subSequence(0, currentTitle.length()).toString();	//original title text  
        Spannable newTitle = new SpannableString(mTitle);	//String with color
        newTitle.setSpan(new ForegroundColorSpan(mColor), 0, newTitle.length(), 0);
        textPref.setTitle(newTitle);
	}
	
	@Override
	protected void onPause() {
		// The ad helper pauses before the superclass; then the version is updated, preferences are
		// saved, and set() runs on the main scene only if it exists.
		adHelper.onPauseBefore();
		super.onPause();
		Globals.mCurAppVersion = globals.NEW_APP_VERSION;
		Preferences.getInst().save(this);
		if(globals.mMainScene!=null) globals.mMainScene.set();
	}
	 
    @Override
	public void onResume() {
		super.onResume();
			adHelper.onResumeAfter();
	 }
	
	@Override
	protected void onDestroy() {
		// The listener is removed before super.onDestroy so no edit reaches this finishing
		// activity.
		adHelper.onDestroyBefore();
	    getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	    super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		Globals.hideButtonSetWallpaper = true;	//when click on back button - hide button "Set wallpaper" in the Redirection activity
		// Opens AppRedirection and shows the interstitial before the default back handling
		// finishes this activity.
		Intent nextActivity = new Intent (this, AppRedirection.class);
		startActivity(nextActivity);
		adHelper.showInterstital();
		super.onBackPressed();
	}

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Returning false rejects every fragment name, so this activity hosts no preference
        // fragments.
        return false;
    }

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
	    // Each key is checked separately and keys not listed are ignored; boolean reads default to
	    // true when the key is missing.
	    if ( key.equals("checkboxTouch")){
          	Globals.mTouch = sharedPreferences.getBoolean("checkboxTouch", true);
	    }
	    if ( key.equals("checkboxHeart")){
          	Globals.mHeart = sharedPreferences.getBoolean("checkboxHeart", true);
	    }
	    if ( key.equals("checkboxHat")){
          	Globals.mHat = sharedPreferences.getBoolean("checkboxHat", true);
	    }
	    if ( key.equals("checkboxHeartGlasses")){
          	Globals.mGlasses = sharedPreferences.getBoolean("checkboxHeartGlasses", true);
	    }
	    if ( key.equals("lp_buttons")){
          	// Stored as a string and parsed, so a missing value gives the default 50, and text
          	// that is not a number throws NumberFormatException.
          	String ls= sharedPreferences.getString("lp_buttons", "50");
          	Globals.mButtonPlacement = Integer.parseInt(ls);
	    }
	    if ( key.equals("checkbox_settings_icon")){
          	Globals.mSettingsShortcut = sharedPreferences.getBoolean("checkbox_settings_icon", true);
	    }
	}
	    
	private void SetPrefs(){
		
		// The cast needs the XML to declare this key as a checkbox; a missing key gives null and
		// setChecked then throws.
		chckBoxHat = (CheckBoxPreference) getPreferenceManager().findPreference("checkboxHat");
        chckBoxHat.setChecked(Globals.mHat);
        
        chckBoxHeartGlasses = (CheckBoxPreference) getPreferenceManager().findPreference("checkboxHeartGlasses");		
	}
	
    private void shareIt() {
        // Sends the store link as plain text with a subject, through the system chooser.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "https://play.google.com/store/apps/details?id=com.brimero.pandagllite";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out my new live wallpaper <3");
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
      }
   
    /**
     * Treats NameNotFoundException as not installed; the package manager comes from the given
     * context.
     */
    public boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
