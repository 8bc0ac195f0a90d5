/* Stand-in for AndEngine (GLES2), which is not served: it keeps state and runs no OpenGL. */
package org.andengine.engine.options;

public class TouchOptions {
	private boolean mNeedsMultiTouch;

	public TouchOptions setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
		mNeedsMultiTouch = pNeedsMultiTouch;
		return this;
	}
}
