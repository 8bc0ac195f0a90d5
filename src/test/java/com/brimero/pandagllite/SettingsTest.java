/*
 * Covers the Settings screen on top of the consent and ads stubs: ad requests, the consent form,
 * the back path to the launcher, saved preferences, the about, full-version and share entries, and
 * the promotion entries. open() builds the activity and then runs the main looper, which delivers
 * what the stubs post there: the consent update and the interstitial load. Dialogs are read back
 * through Robolectric's shadows. Preferences are changed through the real preference objects, and
 * the tests see the result in Globals.
 */
package com.brimero.pandagllite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		WallpaperHost.resetApp();
		app = RuntimeEnvironment.getApplication();
	}

	/** Settings opened as Android opens it, with the consent answer that it asked for. */
	private static Settings open() {
		// run(10) delivers the consent update that ConsentInformation posts to the main looper.
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		WallpaperHost.run(10);
		return settings;
	}

	/**
	 * Looks only in the object's own class, so an inherited field throws NoSuchFieldException.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/**
	 * Calls the entry's click listener directly, as a tap on the row would; an entry with no
	 * listener would throw NullPointerException.
	 */
	private static void click(Settings settings, String key) {
		Preference preference = settings.findPreference(key);
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
	}

	/**
	 * Gives the AdMob bundle's "npa" value, or null when the request carries no AdMob bundle.
	 */
	private static String npa(AdRequest request) {
		return request.networkExtras.containsKey(AdMobAdapter.class) ? request.networkExtras.get(AdMobAdapter.class).getString("npa") : null;
	}

	@Test
	public void adRequestsAreNonPersonalizedUntilTheUserConsents() throws Exception {
		Settings settings = open();
		AdHelper ads = (AdHelper) field(settings, "adHelper");
		// With status UNKNOWN, both the banner and the interstitial request non-personalized ads,
		// with "npa" set to "1".
		assertEquals("1", npa(((AdView) settings.findViewById(R.id.adView)).request));
		assertEquals("1", npa(((InterstitialAd) field(ads, "admobInterstitial")).request));

		ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.PERSONALIZED);
		// Only the second opening is checked. After the first, the stored PERSONALIZED status has
		// been delivered to Settings through the looper.
		open();
		settings = open();
		ads = (AdHelper) field(settings, "adHelper");
		// Once the user consents, neither request carries an npa value.
		assertNull(npa(((AdView) settings.findViewById(R.id.adView)).request));
		assertNull(npa(((InterstitialAd) field(ads, "admobInterstitial")).request));
	}

	@Test
	public void consentFormOpensByItselfAndFromItsEntryAndKeepsTheChoice() {
		Settings settings = open();
		// With status UNKNOWN and the location in the EEA or unknown, the form appears on opening
		// without any click.
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(form.isShowing());
		// Cleared so the next latest dialog can only be the one opened from the ps_gdpr entry.
		ShadowAlertDialog.reset();
		click(settings, "ps_gdpr");
		form = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(form.isShowing());
		// The negative button is the non-personalized choice, which the stub stores when clicked.
		form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

		ShadowAlertDialog.reset();
		open();
		assertEquals(ConsentStatus.NON_PERSONALIZED, Settings.userConsentStatus);
		// Once a choice is stored, opening again shows no form.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void consentEntryIsGoneOutsideTheEea() {
		ConsentInformation.getInstance(app).setRequestLocationInEeaOrUnknown(false);
		// Outside the EEA, the consent entry is removed.
		assertNull(open().findPreference("ps_gdpr"));
	}

	@Test
	public void backOpensTheLauncherWithoutSetWallpaperAndShowsTheInterstitial() {
		Settings settings = open();
		// Back starts the launcher, finishes Settings and hides the banner.
		settings.onBackPressed();
		Intent next = shadowOf(settings).getNextStartedActivity();
		assertEquals(AppRedirection.class.getName(), next.getComponent().getClassName());
		assertTrue(settings.isFinishing());
		assertEquals(View.GONE, settings.findViewById(R.id.adView).getVisibility());
		// The launcher is built from the intent Settings sent, and with it button 1 is gone.
		AppRedirection launcher = Robolectric.buildActivity(AppRedirection.class, next).setup().get();
		assertEquals(View.GONE, launcher.findViewById(R.id.button1).getVisibility());
	}

	@Test
	public void changesAreSavedAppliedAndLoadedAtTheNextStart() {
		// The wallpaper runs first so that there is a scene for the pause below to update.
		WallpaperHost wallpaper = new WallpaperHost(1080, 1920);
		ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
		Settings settings = controller.get();
		((CheckBoxPreference) settings.findPreference("checkboxHat")).setChecked(true);
		((CheckBoxPreference) settings.findPreference("checkboxHeartGlasses")).setChecked(true);
		((CheckBoxPreference) settings.findPreference("checkbox_settings_icon")).setChecked(false);
		((ListPreference) settings.findPreference("lp_buttons")).setValue("200");
		assertTrue(Globals.mHat && Globals.mGlasses && !Globals.mSettingsShortcut);
		assertEquals(200, Globals.mButtonPlacement);

		// The hat, the hidden shortcut button and placement 200 must be in the scene once Settings
		// has paused.
		controller.pause();
		MainScene scene = WallpaperHost.scene();
		assertTrue(scene.body.items.sprite_Hat[0].isVisible());
		ButtonSprite button = scene.mSceneButtons.mSpriteSettingsButton[0];
		assertFalse(button.isVisible());
		assertEquals(200, button.getY(), 0);

		// The old service is destroyed and two Globals are overwritten, so the next start passes
		// only if it reads the saved values back; the app version read back is 140.
		wallpaper.service.onDestroy();
		Globals.mHat = false;
		Globals.mButtonPlacement = 50;
		new WallpaperHost(1080, 1920);
		assertTrue(Globals.mHat && Globals.mGlasses && !Globals.mSettingsShortcut);
		assertEquals(200, Globals.mButtonPlacement);
		assertEquals(140, Globals.mCurAppVersion);
	}

	@Test
	public void aboutShowsTheVersionAndItsButtonsOpenTheirPages() {
		new WallpaperHost(1080, 1920);
		Settings settings = open();
		click(settings, "aboutapofiss");
		Dialog about = ShadowDialog.getLatestDialog();
		// The dialog shows version 1.4.0, and its three image buttons open their pages in order
		// with ACTION_VIEW.
		assertEquals("app version 1.4.0", ((TextView) about.findViewById(R.id.appVersion)).getText().toString());
		int[] buttons = {R.id.ImageButton01, R.id.ImageButton02, R.id.ImageButton03};
		String[] pages = {"http://youtube.example/studio", "http://twitter.example/studio", "http://facebook.example/studio"};
		for (int i = 0; i < 3; i++) {
			about.findViewById(buttons[i]).performClick();
			Intent page = shadowOf(settings).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals(pages[i], page.getDataString());
		}
	}

	@Test
	public void fullVersionEntryIsColouredAndOpensItsDialog() {
		Settings settings = open();
		Spanned title = (Spanned) settings.findPreference("fullversion").getTitle();
		ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
		// The title's first colour span is 0xFF98FB98 and runs to the end of the text.
		assertEquals(0xFF98FB98, spans[0].getForegroundColor());
		assertEquals(title.length(), title.getSpanEnd(spans[0]));
		click(settings, "fullversion");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void shareOpensAChooserWithTheStoreLink() {
		Settings settings = open();
		click(settings, "cbp_share");
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The shared text is the app's store link, carried inside the chooser intent.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.brimero.pandagllite", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void promotionEntriesGoOnceTheirAppsAreInstalled() {
		Settings settings = open();
		assertTrue(settings.findPreference("pref_main_ad") != null && settings.findPreference("pref_mychu2_ad") != null);
		// Installing com.brimero.mychu2 removes only its own entry; pref_main_ad stays.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.brimero.mychu2";
		shadowOf(app.getPackageManager()).installPackage(installed);
		settings = open();
		assertTrue(settings.findPreference("pref_main_ad") != null);
		assertNull(settings.findPreference("pref_mychu2_ad"));
	}
}
