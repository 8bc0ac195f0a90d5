/*
 * Stand-in for AndEngine's live-wallpaper extension, which is not served: it joins Android's
 * WallpaperService to the game's life cycle and runs no OpenGL.
 */
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * Android's wallpaper engine drives the game: the first surface creates resources, then the scene,
 * then its population, with each step's exceptions rethrown unchecked. Visibility starts or stops
 * the frame loop, and touches fill the static fields. Nothing is drawn here, unlike AndEngine's
 * OpenGL rendering.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	/** The last touch in surface pixels, and its kind: "none", "down", "move" or "up". */
	public static float mTouchX;
	public static float mTouchY;
	public static String mTouchStatus = "none";

	protected org.andengine.engine.Engine mEngine;
	protected boolean mGamePaused = true;
	private boolean mGameCreated;
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final GLState mGLState = new GLState();

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
	}

	@Override
	public Engine onCreateEngine() {
		return new GameWallpaperEngine();
	}

	public org.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
	}

	protected void onPause() {
		mGamePaused = true;
		mEngine.stop();
	}

	public void onResume() {
		mGamePaused = false;
		mEngine.start();
	}

	@Override
	public void onDestroy() {
		mEngine.stop();
		super.onDestroy();
	}

	/** Resources, then the scene (handed to the engine), then its population, each on the previous one's callback. */
	private void onCreateGame() throws Exception {
		onCreateResources(() -> step(() -> onCreateScene(pScene -> {
			mEngine.setScene(pScene);
			step(() -> onPopulateScene(pScene, () -> mGameCreated = true));
		})));
	}

	private interface Step {
		void run() throws Exception;
	}

	private static void step(final Step pStep) {
		try {
			pStep.run();
		} catch (final Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Turns Android's wallpaper callbacks into the game's. */
	private class GameWallpaperEngine extends Engine {
		@Override
		public void onCreate(final SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(final SurfaceHolder pSurfaceHolder) {
			super.onSurfaceCreated(pSurfaceHolder);
			// This stays false until the population callback runs, so a creation that failed or
			// never finished is tried again on the next surface.
			if (!mGameCreated) {
				step(BaseLiveWallpaperService.this::onCreateGame);
			}
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pSurfaceHolder, final int pFormat, final int pWidth, final int pHeight) {
			super.onSurfaceChanged(pSurfaceHolder, pFormat, pWidth, pHeight);
			BaseLiveWallpaperService.this.onSurfaceChanged(mGLState, pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			super.onVisibilityChanged(pVisible);
			if (pVisible) {
				onResume();
			} else {
				onPause();
			}
		}

		@Override
		public void onTouchEvent(final MotionEvent pMotionEvent) {
			super.onTouchEvent(pMotionEvent);
			mTouchX = pMotionEvent.getX();
			mTouchY = pMotionEvent.getY();
			switch (pMotionEvent.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					mTouchStatus = "down";
					break;
				case MotionEvent.ACTION_MOVE:
					mTouchStatus = "move";
					break;
				case MotionEvent.ACTION_UP:
					mTouchStatus = "up";
					break;
			}
		}
	}
}
