package com.brimero.pandagllite;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.google.ads.consent.ConsentStatus;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.robolectric.Robolectric;

/** Does Android's part for a live wallpaper: creates the service, drives its engine and frames. */
final class WallpaperHost {
	final LiveWallpaper service;
	final WallpaperService.Engine engine;

	/** A wallpaper with a surface of the given size, visible and running. */
	WallpaperHost(int width, int height) {
		service = Robolectric.setupService(LiveWallpaper.class);
		engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
	}

	static MainScene scene() {
		return Globals.getInst().mMainScene;
	}

	/** Runs what the main looper holds for the next milliseconds, about 30 frames a second. */
	static void run(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	void touch(int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** A tap: touch down, a frame, touch up, a frame. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(33);
		touch(MotionEvent.ACTION_UP, x, y);
		run(33);
	}

	/** The app's singletons and statics outlive a Robolectric test: start each test from new ones. */
	static void resetApp() throws Exception {
		for (Class<?> singleton : new Class<?>[] {Globals.class, SceneButtons.class, Preferences.class, Utils.class}) {
			Field instance = singleton.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		Preferences.getInst().load(Robolectric.setupService(LiveWallpaper.class));
		BaseLiveWallpaperService.mTouchStatus = "none";
		Globals.hideButtonSetWallpaper = false;
		Settings.userConsentStatus = ConsentStatus.UNKNOWN;
	}
}
