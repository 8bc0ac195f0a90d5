/* Stand-in for AndEngine (GLES2), which is not served: it keeps state and runs no OpenGL. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * An atlas area whose width and height set a new sprite's size.
 */
public class TextureRegion {
	private final BitmapTextureAtlas mTexture;
	private final float mTextureX, mTextureY, mTextureWidth, mTextureHeight;

	public TextureRegion(final BitmapTextureAtlas pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mTextureWidth = pTextureWidth;
		mTextureHeight = pTextureHeight;
	}

	public BitmapTextureAtlas getTexture() {
		return mTexture;
	}

	public float getWidth() {
		return mTextureWidth;
	}

	public float getHeight() {
		return mTextureHeight;
	}
}
