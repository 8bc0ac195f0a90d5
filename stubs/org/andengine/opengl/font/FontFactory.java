/* Stand-in for AndEngine (GLES2), which is not served: it keeps state and runs no OpenGL. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
	public static Font create(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth, final int pTextureHeight, final Typeface pTypeface, final float pSize) {
		final BitmapTextureAtlas texture = new BitmapTextureAtlas(pTextureManager, pTextureWidth, pTextureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		return new Font(pFontManager, pTextureManager, texture, pTypeface, pSize);
	}
}
