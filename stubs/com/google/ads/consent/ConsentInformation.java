/* Stand-in for the Google consent SDK, which is not served: it asks no server and keeps the choice on the device. */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * There is no location service here, so the location is unknown (treated as in the EEA) unless a
 * test says otherwise. The consent status is kept in the app's preferences, UNKNOWN until chosen.
 */
public class ConsentInformation {
	private static ConsentInformation instance;

	private final Context context;
	private boolean requestLocationInEeaOrUnknown = true;

	private ConsentInformation(Context context) {
		this.context = context;
	}

	public static synchronized ConsentInformation getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.context != application) {
			instance = new ConsentInformation(application);
		}
		return instance;
	}

	public boolean isRequestLocationInEeaOrUnknown() {
		return requestLocationInEeaOrUnknown;
	}

	/** For tests only: where the request comes from. */
	public void setRequestLocationInEeaOrUnknown(boolean inEeaOrUnknown) {
		requestLocationInEeaOrUnknown = inEeaOrUnknown;
	}

	/** Answers on the main looper with the stored status. */
	public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onConsentInfoUpdated(getConsentStatus());
			}
		});
	}

	public ConsentStatus getConsentStatus() {
		return ConsentStatus.valueOf(preferences().getString("consent_status", ConsentStatus.UNKNOWN.name()));
	}

	public void setConsentStatus(ConsentStatus consentStatus) {
		preferences().edit().putString("consent_status", consentStatus.name()).commit();
	}

	private SharedPreferences preferences() {
		return context.getSharedPreferences("consent_information", Context.MODE_PRIVATE);
	}
}
