/* Stand-in for the Google Mobile Ads SDK, which is not served: it shows no ads and calls no server. */
package com.google.ads.mediation.admob;

/** Used only as the key of the AdMob network's extras. */
public class AdMobAdapter {
}
