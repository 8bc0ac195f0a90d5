/*
 * Live wallpaper service built on AndEngine. The engine calls the options, resources, scene and
 * populate steps in order: the first picks a 480x800 or 800x480 scene and derives the touch scale,
 * the second loads a font and one atlas whose regions come from a text map file into the shared
 * Globals list, and the last two build MainScene and fill it. A surface change sets the
 * orientation again and recomputes the scene size, touch factors, camera and offsets, then asks
 * MainScene to rearrange itself. Per-frame motion in the other classes is scaled by mFPSFactor.
 */
package com.brimero.pandagllite;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.Display;
import android.view.WindowManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;

public class LiveWallpaper extends BaseLiveWallpaperService  {

	public static String mAppVersion;    
	

	// ===========================================================
	// Main Values
	// ===========================================================
	public static int adCounter = 0;
	private Camera mCamera;

	// ===========================================================
	// Texture Files
	// ===========================================================

	private final String TEX_FILE0 = "material0";
	/**
	 * Entries read from the map file give the x, y, width and height of each region inside the
	 * atlas.
	 */
	public TextureMapFile mTextureMapFile0 = new TextureMapFile();
	public TextureMapFile mTextureMapFile1 = new TextureMapFile();

	private BitmapTextureAtlas mMainTexture0;
	private TextureRegion mTextureRegion0;
 
	/**
	 * Time step per update used by Eyes and Heart; nothing shown here changes it from 0.1.
	 */
	static double mFPSFactor = .1f;
	private long time = System.currentTimeMillis();

	private Globals mGlobals;
	private Utils mUtils;

    private Display mDisplay;
	 static int mRealScreenWidth;
	 static int mRealScreenHeight; 
	 
		//-------------------------------------------------------------------------
		// Constructor
		//-------------------------------------------------------------------------	
		public LiveWallpaper ()
		{	
			mGlobals = Globals.getInst();
			mUtils = Utils.getInst();
		}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

@Override
public EngineOptions onCreateEngineOptions() {

		//defing app version
		Globals.getInst().NEW_APP_VERSION= getAppVersionCode();
		Globals.getInst().APP_VERSION_NAME = getAppVersionName();
			
	// On first creation mLandScape is false unless a surface change has already run, so the
	// portrait size is used.
	if (!mGlobals.mLandScape)
	{
		Globals.getInst().SCREEN_WIDTH = 480;
		Globals.getInst().SCREEN_HEIGHT = 800;
	}
	if (mGlobals.mLandScape)
	{
		Globals.getInst().SCREEN_WIDTH = 800;
		Globals.getInst().SCREEN_HEIGHT = 480;
	}

    mDisplay = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
   mRealScreenWidth = mDisplay.getWidth();
   mRealScreenHeight = mDisplay.getHeight();
	   
	// SCREEN_WIDTH is a float, so this is float division and the fraction survives.
	Globals.getInst().mTouchXFactor = mGlobals.SCREEN_WIDTH  / mRealScreenWidth ;
	Globals.getInst().mTouchYFactor = mGlobals.SCREEN_HEIGHT  / mRealScreenHeight;
				
	// Create Camera
	mCamera = new Camera(0, 0, Globals.getInst().SCREEN_WIDTH, Globals.getInst().SCREEN_HEIGHT);
	// Lets the camera follow surface size changes, which setSceneByScreenOrientation then sets
	// again.
	mCamera.setResizeOnSurfaceSizeChanged(true);
	
	//Engine Options
	EngineOptions engineOptions = new EngineOptions(
	true, 
	ScreenOrientation.PORTRAIT_FIXED, 
	new RatioResolutionPolicy(Globals.getInst().SCREEN_WIDTH, Globals.getInst().SCREEN_HEIGHT),
	mCamera);
	// Only single touches are handled.
	engineOptions.getTouchOptions().setNeedsMultiTouch(false);          
	return engineOptions;
}


	//-------------------------------------------------------------------------
	// On Create resources
	//-------------------------------------------------------------------------
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		//Load Font
	    mGlobals.mFont = FontFactory.create(getFontManager(), getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32);
	    mGlobals.mFont.load();

	    //Load Texture File
		mMainTexture0 = new BitmapTextureAtlas(getTextureManager(), 1*1024,  1*512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The whole PNG is placed at 0,0 of the atlas; the regions below are cut from that texture
		// by coordinates.
		mTextureRegion0 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMainTexture0, this, TEX_FILE0+".png", 0, 0);
		mTextureMapFile0.ReadFile(this, TEX_FILE0+".txt");
		mEngine.getTextureManager().loadTexture(mMainTexture0);
		for (int i=0;i<mTextureMapFile0.GetSize();i++)
		{
			TextureMapFile.Map map = mTextureMapFile0.GetValue(i);
			// Each region shares the atlas texture, so they all depend on mMainTexture0 staying
			// loaded.
			Globals.getInst().mTexRegionList0.add(new TextureRegion(mTextureRegion0.getTexture(),  map.X,  map.Y, map.Width, map.Height));
		}
		// The full-image region is no longer needed once the smaller regions exist.
		mTextureRegion0 = null;

		// The engine waits for this callback before it moves on to scene creation.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

@Override
public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
		throws Exception {
 
	mUtils.log("onCreateScene");
	
	 // Kept in Globals so that surface changes can reach the scene later.
	 mGlobals.mMainScene = new MainScene();
	 pOnCreateSceneCallback.onCreateSceneFinished(mGlobals.mMainScene.getScene());
}
 
@Override
public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
		throws Exception {
     // Sprites are built here, after the scene exists and the texture regions are loaded.
     mGlobals.mMainScene.createScene(this, getVertexBufferObjectManager());
     pOnPopulateSceneCallback.onPopulateSceneFinished();
}

@Override
public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
	mGlobals.mLandScape = false;
	// A square surface counts as portrait.
	if( pWidth > pHeight) 
	    mGlobals.mLandScape = true;
	
	mUtils.log("onSurfaceChanged");
	  mUtils.log("Landscape = "+mGlobals.mLandScape);

	// Recomputes the scene size, touch factors and camera on every surface change, including
	// rotation.
	setSceneByScreenOrientation();
}

@Override
protected void onPause() {
	super.onPause();
	
	mUtils.log("onPause()");
}

@Override
public void onResume() {
	super.onResume();
  // Clears the paused flag and restarts the engine, so the wallpaper animates again after a pause.
  this.mGamePaused = false;
  getEngine().start();
	mUtils.log("onResume");
  }

//-----------------------------------------------------------------------------------------------------------
	 // Destroy
	 //-----------------------------------------------------------------------------------------------------------
 @Override
 public void onDestroy(){
	 super.onDestroy();
	 
	 // Globals can outlive this service, and onCreateResources appends to this list, so clearing
	 // keeps a later load from adding its regions after stale ones.
	 Globals.getInst().mTexRegionList0.clear();
	  mTextureMapFile0.Clear();
 }

 // ===========================================================
	// Methods
	// ===========================================================
	private int getAppVersionCode() {
	    // Returns 0 if the package lookup fails.
	    int rv = 0;
	    try {
	        rv =  getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
	    }
	    catch (PackageManager.NameNotFoundException e) {
	    }
	    return rv;
	}
	
	
	private String getAppVersionName() {
	    // Stays null if the package lookup fails; the failure is logged.
	    String rv = null;  
	    try {
	        rv =  getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
	    }
	    catch (PackageManager.NameNotFoundException e) {
	    	mUtils.log(e.getMessage());
	    }
	    return rv;
	}

	
	//---------------------------------------------------------------------
	// Set Scene By Screen Orientation
	//---------------------------------------------------------------------    
	private void setSceneByScreenOrientation() {

	 if (!mGlobals.mLandScape)
		{
			Globals.getInst().SCREEN_WIDTH = 480;
        	Globals.getInst().SCREEN_HEIGHT = 800;
		}
		if (mGlobals.mLandScape) //if landscape
		{
			Globals.getInst().SCREEN_WIDTH = 800;
        	Globals.getInst().SCREEN_HEIGHT = 480;
		}
		 // Real pixel sizes are read again because rotation swaps width and height.
		 mRealScreenWidth = mDisplay.getWidth();
		 mRealScreenHeight = mDisplay.getHeight();
				
			Globals.getInst().mTouchXFactor = mGlobals.SCREEN_WIDTH  / mRealScreenWidth ;
			Globals.getInst().mTouchYFactor = mGlobals.SCREEN_HEIGHT  / mRealScreenHeight;

		 mCamera.set(0, 0, Globals.getInst().SCREEN_WIDTH, Globals.getInst().SCREEN_HEIGHT);
		        // Centring at 400,400 makes a 480-wide portrait camera span x 160 to 640, and an
		        // 800x480 landscape camera span y 160 to 640.
		        mCamera.setCenter(400, 400);
	
		if (!mGlobals.mLandScape)
		{
			// Eyes computes touchX as scaled x minus mCameraX, so in portrait a scaled touch at 0
			// maps to scene x 160, the camera's left edge.
			Globals.getInst().mCameraX = -160;
			Globals.getInst().mCameraY = 0;
		}
		if (mGlobals.mLandScape) //if landscape
		{
			Globals.getInst().mCameraX = 0;
			// In landscape, touchY is scaled y plus 160, which matches the camera's top edge at
			// 160.
			Globals.getInst().mCameraY = 160;
		}
	 	
		mUtils.log("mCameraY "+Globals.getInst().mCameraY);
		 // A surface change can come before onCreateScene has made the scene, hence the null
		 // check.
		 if (mGlobals.mMainScene != null)
        	 mGlobals.mMainScene.setByScreenOrientation();
		
		}  

}
