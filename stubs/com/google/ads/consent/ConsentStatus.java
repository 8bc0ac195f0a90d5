/* Stand-in for the Google consent SDK, which is not served: it asks no server and keeps the choice on the device. */
package com.google.ads.consent;

public enum ConsentStatus {
	UNKNOWN,
	NON_PERSONALIZED,
	PERSONALIZED
}
