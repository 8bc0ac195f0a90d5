/* Stand-in for the Google Mobile Ads SDK, which is not served: it shows no ads and calls no server. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
