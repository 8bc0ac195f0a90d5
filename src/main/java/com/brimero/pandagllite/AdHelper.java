/*
 * Loads a banner ad and an interstitial ad for the host activity. The requests are
 * non-personalized unless the stored consent status is personalized. admob() must run first: it
 * initializes the SDK, finds the banner view and creates the interstitial that
 * loadAdmobInterstitial() and showInterstital() dereference. The interstitial keeps itself
 * stocked: closing it triggers a reload, and showInterstital() shows it only when loaded, then
 * asks for another. The pause, resume and destroy hooks pass the activity lifecycle on to the
 * banner.
 */
package com.brimero.pandagllite;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdHelper {
    public static int interstitialIndex = 0;
    Activity activity;
    private AdView adView = null;
    private InterstitialAd admobInterstitial = null;

    boolean admobRewardedAdAvailable = false;

    public AdHelper(Activity activity) {
        this.activity = activity;
    }

    public void initAdMob() {
        admob();
    }

    public void admob() {
        MobileAds.initialize(this.activity, this.activity.getString(R.string.admob_app_id));
        adView = this.activity.findViewById(R.id.adView);
        AdRequest adRequest;

        // The "npa" = "1" network extra asks AdMob for non-personalized ads, and UNKNOWN is
        // handled like NON_PERSONALIZED, so only a PERSONALIZED status gets a plain request.
        if (Settings.userConsentStatus == ConsentStatus.NON_PERSONALIZED || Settings.userConsentStatus == ConsentStatus.UNKNOWN){
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else{
            adRequest = new AdRequest.Builder().build();
        }

        adView.loadAd(adRequest);

        admobInterstitial = new InterstitialAd(this.activity);
        admobInterstitial.setAdUnitId(this.activity.getString(R.string.admob_interstitial_id));
        // Closing the interstitial reloads it so the next show has an ad ready, and opening it
        // hides the banner.
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAdmobInterstitial();
            }

            @Override
            public void onAdOpened() {
                hideAdmobBanner();
            }
        });
        loadAdmobInterstitial();
    }

    private void loadAdmobInterstitial() {
        // Skipping while a load is in flight or an ad is waiting stops the calls from onAdClosed
        // and showInterstital from starting duplicate requests.
        if (admobInterstitial.isLoading() || admobInterstitial.isLoaded()) return;
        AdRequest adRequest;
        if (Settings.userConsentStatus == ConsentStatus.NON_PERSONALIZED || Settings.userConsentStatus == ConsentStatus.UNKNOWN){
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else{
            adRequest = new AdRequest.Builder().build();
        }

        admobInterstitial.loadAd(adRequest);

    }

    private boolean isAdmobInterstitialAvailable() {
        return admobInterstitial != null && admobInterstitial.isLoaded();
    }



    /**
     * These lifecycle hooks check for null because adView stays null until admob() has run.
     */
    public void onPauseBefore() {
        if (adView != null) adView.pause();
    }

    public void onResumeAfter() {
        if (adView != null) adView.resume();
    }
    // Destroy

    public void onDestroyBefore() {
        if (adView != null) adView.destroy();
    }

    public void hideAdmobBanner() {
        if (adView != null) {
            try {
                // The view changes are posted to the UI thread because views may only be changed
                // there, whichever thread calls this method.
                this.activity.runOnUiThread(
                        new Runnable() {
                            public void run() {
                                adView.setEnabled(false);
                                adView.setVisibility(View.GONE);
                            }
                        });
            } catch (Exception e) {
            }
            showToast("hideAdmobBanner", Toast.LENGTH_LONG);
        }
    }

    public void showInterstital() {
        try {
            this.activity.runOnUiThread(
                    new Runnable() {
                        public void run() {

                            // If no ad is loaded yet, nothing is shown; the following load request
                            // still starts one for a later call.
                            if (isAdmobInterstitialAvailable()) admobInterstitial.show();

                            loadAdmobInterstitial();

                        }
                    });
        } catch (Exception e) {
        }
    }


    private void showToast(CharSequence toastMessage, int toastDuration) {
    }
}
