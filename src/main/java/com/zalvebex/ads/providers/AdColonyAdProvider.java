/*
 * Adapts the AdColony video SDK to the AdProvider contract. The first settings update configures
 * the SDK, and later updates only resume it. A video ad object is created lazily after
 * configuration and replaced after each attempt finishes. SDK callbacks are relayed to the
 * provider listener as displayed, completed, closed and available events.
 */
package com.zalvebex.ads.providers;

import com.zalvebex.ac.AdColony;
import com.zalvebex.ac.AdColonyAd;
import com.zalvebex.ac.AdColonyAdAvailabilityListener;
import com.zalvebex.ac.AdColonyAdListener;
import com.zalvebex.ac.AdColonyVideoAd;
import com.zalvebex.ads.AdManager;
import com.zalvebex.log.FuseLog;

public class AdColonyAdProvider extends AdProvider implements AdColonyAdAvailabilityListener, AdColonyAdListener {

	private static final String TAG = "AdColonyAdProvider";

	private boolean initialized = false;

	AdColonyVideoAd ad;


	@Override
	public void onSettingsUpdated(AdManager.Settings settings) {
		// The activity, id and zones must all be present; otherwise the update is ignored
		// entirely, including the resume.
		if (settings.activity != null && settings.adColonyId != null && settings.adColonyZones != null) {
			FuseLog.d(TAG, "This is the ID " + settings.adColonyId + " and this is the zone " + settings.adColonyZones);
			if (!initialized) {
				initialized = true;
				AdColony.configure(settings.activity, "store:google", settings.adColonyId, settings.adColonyZones);
				AdColony.addAdAvailabilityListener(this);
			} else {
				AdColony.resume(settings.activity);
			}
		}
	}


	/**
	 * With force the existing ad is replaced; without it an ad is created only when none exists.
	 */
	public void prepareAd(boolean force) {
		if (!initialized) {
			// Don't prepare ads until Ads settings have been received
			return;
		}

		if (ad == null || force) {
			ad = new AdColonyVideoAd().withListener(this);
		}
	}


	@Override
	public int getId() {
		return ADCOLONY;
	}


	@Override
	public boolean isAdAvailable() {
		prepareAd(false);
		return ad!=null && ad.isReady();
	}


	@Override
	public boolean displayAd() {
		boolean displayed = false;
		prepareAd(false);
		if (ad!=null && ad.isReady()) {
			ad.show();
			displayed = true;
		}
		return displayed;
	}

	// == AdColonyAdListener methods ==

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		// A new ad is prepared before the listener is notified, so the next availability check
		// sees a fresh object. Completed is reported only if the ad was shown; closed is reported
		// every time.
		prepareAd(true);
		if (listener != null) {
			if (ad.shown())
				listener.onAdCompleted(this);
			listener.onAdClosed(this);
		}
	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		if (listener != null)
			listener.onAdDisplayed(this);
	}

	// == AdColonyAdAvailabilityListener methods ==

	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) {
		// A change to unavailable is not reported, and zone_id is not examined.
		if (available && listener != null) listener.onAdAvailable(this);
	}


}
