/*
 * Declares every event a telemetry destination receives, plus one activation check. The per-offer
 * events carry the index of the item that is currently visible. There are also interstitial, GUI
 * show and close, embedded content, session, purchase and advertising-id events, and a flush.
 * isActivatedByOfferConfig decides from an OfferConfig whether the poster is active.
 */
package com.velteno.liboffers.telemetry;

import com.velteno.liboffers.model.Offer;
import com.velteno.liboffers.model.OfferConfig;

/**
 * A telemetry destination. AnalyticsPosterProxy forwards each of these calls to every poster it
 * holds.
 */
public interface AnalyticsPoster {

	/**
	 * AnalyticsPosterProxy implements this interface but throws IllegalStateException here, as its
	 * test expects.
	 */
	boolean isActivatedByOfferConfig(OfferConfig offerConfig);

	void logDisplayEventForOffer(Offer offer, int currentlyVisibleItemIndex);
	void logReleaseEventForOffer(Offer offer, int position);
	void logCloseEventForOffer(Offer offer, int currentlyVisibleItemIndex);
	void logActivateEventForOffer(Offer offer, int currentlyVisibleItemIndex);
	void logAppstoreOpenEventForOffer(Offer offer, int currentlyVisibleItemIndex);
	void logWebpageOpenEventForOffer(Offer offer, int currentlyVisibleItemIndex);

	void logInterstitialOpenEventForOffer(Offer offer);
	void logInterstitialCloseEventForOffer(Offer offer);
	void logInterstitialClickThruEventForOffer(Offer offer);

	void logDiplayEventForGUI();
	void logCloseEventForGUI();

	void logEmbedOpenForUrl(String url);
	void logEmbedCloseForUrl(String url);
	void logEmbedActivateForGameId(String gameId);
	void logEmbedActivateForUrl(String url);
	void logEmbedActivateForFacebook();
	void logEmbedActivateForTwitter();

	void logSessionStartEvent();
	void logPurchaseConversionEventWithSourceId(String sourceId);
	void logAdvertisingIdAvailabilityEvent();

	/**
	 * AnalyticsPosterProxyTest expects this call to be harmless when the proxy has no posters.
	 */
	void flushEvents();
}
