/* Stand-in for the Google consent SDK, which is not served: it asks no server and keeps the choice on the device. */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;

/** A dialog with the options that the builder enabled; a choice is stored as the consent status. */
public class ConsentForm {
	private final Context context;
	private final URL privacyUrl;
	private final ConsentFormListener listener;
	private final boolean personalizedAdsOption;
	private final boolean nonPersonalizedAdsOption;

	private ConsentForm(Builder builder) {
		context = builder.context;
		privacyUrl = builder.privacyUrl;
		listener = builder.listener;
		personalizedAdsOption = builder.personalizedAdsOption;
		nonPersonalizedAdsOption = builder.nonPersonalizedAdsOption;
	}

	/**
	 * Reports the form loaded at once, whereas the SDK first loads its form page into a WebView.
	 */
	public void load() {
		if (listener != null) listener.onConsentFormLoaded();
	}

	/**
	 * Shows a plain AlertDialog, whereas the SDK shows its WebView form page.
	 */
	public void show() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context)
				.setTitle("Ads and your data")
				.setMessage("Privacy policy: " + privacyUrl)
				.setCancelable(false);
		if (personalizedAdsOption) {
			dialog.setPositiveButton("Personalized ads", choice(ConsentStatus.PERSONALIZED));
		}
		if (nonPersonalizedAdsOption) {
			dialog.setNegativeButton("Non-personalized ads", choice(ConsentStatus.NON_PERSONALIZED));
		}
		dialog.show();
		if (listener != null) listener.onConsentFormOpened();
	}

	private DialogInterface.OnClickListener choice(final ConsentStatus consentStatus) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				ConsentInformation.getInstance(context).setConsentStatus(consentStatus);
				if (listener != null) listener.onConsentFormClosed(consentStatus, false);
			}
		};
	}

	public static class Builder {
		private final Context context;
		private final URL privacyUrl;
		private ConsentFormListener listener;
		private boolean personalizedAdsOption;
		private boolean nonPersonalizedAdsOption;

		public Builder(Context context, URL privacyUrl) {
			this.context = context;
			this.privacyUrl = privacyUrl;
		}

		public Builder withListener(ConsentFormListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder withPersonalizedAdsOption() {
			personalizedAdsOption = true;
			return this;
		}

		public Builder withNonPersonalizedAdsOption() {
			nonPersonalizedAdsOption = true;
			return this;
		}

		public ConsentForm build() {
			return new ConsentForm(this);
		}
	}
}
