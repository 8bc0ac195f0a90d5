/* Stand-in for AndEngine (GLES2), which is not served: it keeps state and runs no OpenGL. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * load registers its texture and lists the font as loaded; no glyphs exist here.
 */
public class Font {
	private final FontManager mFontManager;
	private final TextureManager mTextureManager;
	private final BitmapTextureAtlas mTexture;
	private final Typeface mTypeface;
	private final float mSize;

	Font(final FontManager pFontManager, final TextureManager pTextureManager, final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize) {
		mFontManager = pFontManager;
		mTextureManager = pTextureManager;
		mTexture = pTexture;
		mTypeface = pTypeface;
		mSize = pSize;
	}

	public void load() {
		mTextureManager.loadTexture(mTexture);
		mFontManager.mFontsLoaded.add(this);
	}
}
