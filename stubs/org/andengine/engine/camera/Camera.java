/* Stand-in for AndEngine (GLES2), which is not served: it keeps state and runs no OpenGL. */
package org.andengine.engine.camera;

/**
 * Holds the view as corners; setCenter keeps its size, so 0–480 centred on 300 spans 60–540.
 */
public class Camera {
	private float mXMin, mYMin, mXMax, mYMax;
	private boolean mResizeOnSurfaceSizeChanged;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		set(pX, pY, pX + pWidth, pY + pHeight);
	}

	public void setResizeOnSurfaceSizeChanged(final boolean pResizeOnSurfaceSizeChanged) {
		mResizeOnSurfaceSizeChanged = pResizeOnSurfaceSizeChanged;
	}

	public void set(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		mXMin = pXMin;
		mYMin = pYMin;
		mXMax = pXMax;
		mYMax = pYMax;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float dX = pCenterX - (mXMin + mXMax) * 0.5f;
		final float dY = pCenterY - (mYMin + mYMax) * 0.5f;
		set(mXMin + dX, mYMin + dY, mXMax + dX, mYMax + dY);
	}
}
