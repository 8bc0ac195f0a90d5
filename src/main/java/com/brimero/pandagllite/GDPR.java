/*
 * Asks the ads consent library whether the request comes from the EEA or an unknown location and
 * what consent status the user has, and stores both in Settings. The constructor starts an
 * asynchronous consent-info update and builds the form listener; when the update reports UNKNOWN,
 * loadForm builds a consent form on the UI thread with that listener and starts loading it. The
 * listener shows the form once it has loaded, unless the activity is finishing. Status and error
 * messages all pass through showToast.
 */
package com.brimero.pandagllite;

import android.app.Activity;
import android.widget.Toast;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class GDPR {

	private Activity activity;
	/**
	 * Stays null until loadForm builds a form; the listener's onConsentFormLoaded shows whatever
	 * form this field holds.
	 */
	private ConsentForm consentForm = null;
	private ConsentFormListener consentFormListener;


	//---------------------------------------------------------------------
	//************** Constructor ***************************************
	//---------------------------------------------------------------------
	public GDPR( Activity a )
	{
		activity = a;
		
		// Read once straight away from the library's current information, then read again in the
		// update callback once fresh data has arrived.
		Settings.userIsLocatedInEuropeUnion = ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown();
		showToast( "userIsLocatedInEuropeUnion " + Settings.userIsLocatedInEuropeUnion, Toast.LENGTH_LONG );
		
		ConsentInformation consentInformation = ConsentInformation.getInstance( activity );
		// Publisher ids sent with the update request; the status returned in the callback is the
		// one for these ids.
		String[] publisherIds = {"pub-0000000000000000"};
		consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
		    @Override
		    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
				showToast( "consentStatus " + consentStatus, Toast.LENGTH_SHORT );
				Settings.userConsentStatus = consentStatus;
				Settings.userIsLocatedInEuropeUnion = ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown();
		        // Only UNKNOWN brings up the form; any other status is stored and no form is
		        // built.
		        if ( Settings.userConsentStatus == ConsentStatus.UNKNOWN )
		        {
		        	loadForm();
		        }
		    }
		
		    @Override
		    public void onFailedToUpdateConsentInfo(String errorDescription) {
				showToast( "consent status failed to update !!!" + errorDescription, Toast.LENGTH_LONG );
		    }
		});
		
		
		consentFormListener = new ConsentFormListener() {
		    @Override
		    public void onConsentFormLoaded() {
				// A finishing activity cannot host the form's dialog, so showing is skipped; an
				// exception from show() is caught and ignored.
				if ( !activity.isFinishing() )
				{
					try
					{
						consentForm.show();
					}
					catch ( Exception e )
					{
			            //  do nothing
					}
				}
		    }
		
		    @Override
		    public void onConsentFormOpened() {
		        // Consent form was displayed.
		    }
		
		    @Override
		    public void onConsentFormClosed( ConsentStatus consentStatus, Boolean userPrefersAdFree) {
		        // Consent form was closed.
		    	
		    }


		    @Override
		    public void onConsentFormError(String errorDescription) {
		        // Consent form error.
				showToast( "ERROR onConsentFormError..." + errorDescription, Toast.LENGTH_LONG );
		    }
		};
		
	}
	
	
	public void loadForm(  )
	{
		try {
			// Building and loading the form is posted to the activity's UI thread, whichever
			// thread loadForm is called from.
			activity.runOnUiThread( new Runnable() {
				@Override
				public void run() {
					URL privacyUrl = null;
					try {
						privacyUrl = new URL("http://privacy.example/p/privacy.html");
					} catch (MalformedURLException e) {
						e.printStackTrace();
						showToast( "ERROR geting privacy page url...", Toast.LENGTH_SHORT );
					}
					
					// If the URL failed to parse, no form is built and consentForm keeps its
					// earlier value.
					if ( privacyUrl != null )
					{
						// Offers both personalized and non-personalized choices, and wires in the
						// listener created in the constructor, so load, close and error events
						// reach it.
						consentForm = new ConsentForm.Builder( activity, privacyUrl ).
								withListener( consentFormListener ).
								withPersonalizedAdsOption().
								withNonPersonalizedAdsOption().
								build();
						consentForm.load();
					}
				}
			});
		}
		catch(Exception ex)
		{
		    showToast(  "Error! " + ex.toString(), Toast.LENGTH_LONG );
		}
	}

	

	//---------------------------------------------------------------------
	//************** showToast ***************************************
	//---------------------------------------------------------------------
	public void showToast( CharSequence text, int duration )
	{
		// toasts are disabled
	}
	

}
