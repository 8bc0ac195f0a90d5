/*
 * Holds the state shared by the wallpaper classes in one lazily created instance: static user
 * options, the scene size, touch scale and camera offsets computed by LiveWallpaper, the scene
 * layers, the list of texture regions cut from the atlas, and the bubble swing state.
 */
package com.brimero.pandagllite;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;

public class Globals{

	private static Globals instance = null;

	//Main parameters
	static boolean hideButtonSetWallpaper = false;
	/**
	 * Used as an index into the one-element sprite arrays of Eyes, Heart and Items, so it must
	 * stay 0 while those arrays have a single entry.
	 */
	static int mCurTheme = 0;
	static boolean mTouch = true;
	static boolean mHeart = true;
	static boolean mHat = false;
	static boolean mGlasses = false;
	static boolean mSnow = true;
	static int mSnowSpeed = 60;
	static boolean mBackgroundFX = true;
	static boolean mSettingsShortcut = true;
	static int mCurAppVersion = 0;
	
	static int mButtonPlacement = 50;
	
	//Autoset on loading
	int NEW_APP_VERSION;
	String APP_VERSION_NAME = "";
	/**
	 * Portrait defaults; LiveWallpaper swaps them to 800x480 in landscape.
	 */
	float SCREEN_WIDTH = 480;
	float SCREEN_HEIGHT = 800;
	int  mCameraX;
	int mCameraY;
	/**
	 * Scene units per real screen pixel, for example 480 / 1080 ≈ 0.444 on a 1080-pixel-wide
	 * portrait display.
	 */
	float mTouchXFactor;
    float mTouchYFactor;
    boolean mLandScape;
    
	//Scene's Layers
	Entity     mBackgroundLayer;
	Entity	   mMidleLayer1;
	Entity	   mMidleLayer2;
	Entity	   mMidleLayer3;
	Entity     mForegroundLayer1;
	Entity     mForegroundLayer2;
	
	//Scenes
	MainScene  mMainScene;
	
	//Fonts
	Font mFont;
	
    /**
     * Entries follow the order of the texture map file, so sprites pick a region by its index (11
     * to 13 are used below).
     */
    ArrayList<TextureRegion>mTexRegionList0 = new ArrayList<TextureRegion>();
    
    //Some others flags
    boolean mOnSettingButton; //is touch on setting button

    //Bubble
	public String BubleState = "swinging soft"; //soft and hard
    public float bubbleY;
    public float bubbleFactor = .09f;
    public boolean bubbleSwingUp;
    public float mBubbleMoveRange;
    
    
	 // Singleton
	public static synchronized Globals getInst()
	{
		     // The method is synchronized, so two threads making the first call at once still
		     // share a single instance.
		     if (instance == null)
			 {
			         instance = new Globals();
			 }
		return instance;
	}
	 
	 // private Constructor
	private Globals()
	{
	}
}
