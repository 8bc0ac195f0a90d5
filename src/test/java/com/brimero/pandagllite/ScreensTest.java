/*
 * Opens Settings, ThemeSettings, ThemeList and AppRedirection through Robolectric. It checks the
 * activity each action starts, the Globals statics it changes, and whether the screen finishes.
 * resetApp runs before each test because the app's singletons and some statics outlive a test.
 */
package com.brimero.pandagllite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The theme screens, reached from Settings, and the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void setUp() throws Exception {
		WallpaperHost.resetApp();
	}

	@Test
	public void settingsEntriesOpenTheThemeScreens() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		ListView list = settings.findViewById(android.R.id.list);
		// The list has no item views until it is populated, and performItemClick needs them.
		shadowOf(list).populateItems();
		// Entry 0 opens ThemeSettings; entry 1 opens ThemeList.
		shadowOf(list).performItemClick(0);
		assertEquals(ThemeSettings.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		shadowOf(list).performItemClick(1);
		assertEquals(ThemeList.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backgroundEffectsCheckboxWorksInThemeZeroOnly() {
		ThemeSettings themes = Robolectric.buildActivity(ThemeSettings.class).setup().get();
		CheckBoxPreference effects = (CheckBoxPreference) themes.findPreference("checkboxGBFX");
		effects.setChecked(false);
		assertFalse(Globals.mBackgroundFX);
		effects.setChecked(true);
		assertTrue(Globals.mBackgroundFX);

		// With theme 1, the checkbox no longer changes mBackgroundFX. mCurTheme is set back by
		// hand afterwards because resetApp does not clear it.
		Globals.mCurTheme = 1;
		effects.setChecked(false);
		assertTrue(Globals.mBackgroundFX);
		Globals.mCurTheme = 0;
	}

	@Test
	public void themeListClosesWhenPaused() {
		ActivityController<ThemeList> controller = Robolectric.buildActivity(ThemeList.class).setup();
		assertFalse(controller.get().isFinishing());
		// Pausing alone is enough to finish the theme list.
		controller.pause();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void launcherButtonsOpenThePickerAndSettings() {
		AppRedirection launcher = Robolectric.setupActivity(AppRedirection.class);
		// Button 1 asks the system picker for this app's LiveWallpaper and finishes the launcher.
		launcher.findViewById(R.id.button1).performClick();
		Intent picker = shadowOf(launcher).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
		assertEquals(new ComponentName(launcher, LiveWallpaper.class),
				picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(launcher.isFinishing());

		launcher = Robolectric.setupActivity(AppRedirection.class);
		// Button 2 opens Settings and also finishes the launcher.
		launcher.findViewById(R.id.button2).performClick();
		assertEquals(Settings.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		assertTrue(launcher.isFinishing());
	}
}
