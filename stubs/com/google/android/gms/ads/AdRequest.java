/* Stand-in for the Google Mobile Ads SDK, which is not served: it shows no ads and calls no server. */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
	/** The network extras bundles, by adapter class. */
	public final Map<Class<?>, Bundle> networkExtras;

	private AdRequest(Builder builder) {
		networkExtras = new HashMap<Class<?>, Bundle>(builder.networkExtras);
	}

	public static class Builder {
		private final Map<Class<?>, Bundle> networkExtras = new HashMap<Class<?>, Bundle>();

		public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
			this.networkExtras.put(adapterClass, networkExtras);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}
	}
}
