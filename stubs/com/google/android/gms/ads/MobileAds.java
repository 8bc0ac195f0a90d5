/* Stand-in for the Google Mobile Ads SDK, which is not served: it shows no ads and calls no server. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	private static String sApplicationCode;

	public static void initialize(Context context, String applicationCode) {
		sApplicationCode = applicationCode;
	}
}
