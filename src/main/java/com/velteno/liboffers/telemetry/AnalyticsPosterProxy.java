/*
 * Fans each telemetry event out to a list of AnalyticsPoster implementations, so callers talk to
 * one object and every poster in posterList gets the same call, in list order. Each log method
 * writes a debug line and then passes its arguments on unchanged. When posterList is null, the
 * call is dropped. The OfferGuiTelemetryHandler callbacks route into the matching log methods. A
 * session start that arrives before any poster is set is remembered and replayed once
 * setPosterImpls supplies a list.
 */
package com.velteno.liboffers.telemetry;

import com.velteno.liboffers.model.Offer;
import com.velteno.liboffers.model.OfferConfig;
import com.velteno.liboffers.partnerapi.OfferGuiTelemetryHandler;
import com.velteno.liboffers.utils.OffersLog;
import com.googlecode.androidannotations.annotations.EBean;

import java.util.ArrayList;
import java.util.List;

@EBean
public class AnalyticsPosterProxy implements OfferGuiTelemetryHandler, AnalyticsPoster {

	/**
	 * Set when a session start arrives while posterList is null or empty. setPosterImpls replays
	 * that event to the posters set later.
	 */
	boolean pendingSessionStartEvent = false;
	/**
	 * Starts empty rather than null. Before setPosterImpls, every event finds nothing to iterate,
	 * and only a session start is remembered; the capacity of 3 is just the ArrayList's initial
	 * size.
	 */
	List<AnalyticsPoster> posterList = new ArrayList<AnalyticsPoster>(3);

	/**
	 * Stores the caller's list by reference, so later changes the caller makes to implList reach
	 * this proxy. The flag is cleared before the replay because logSessionStartEvent sets it again
	 * if the list is empty. Example: a session start arrives with the list empty and sets the
	 * flag; setPosterImpls with two posters clears it, and each poster gets one session start.
	 * Passing null disables forwarding and leaves a pending start pending.
	 */
	public void setPosterImpls(List<AnalyticsPoster> implList) {
		posterList = implList;
		if (pendingSessionStartEvent && implList != null) {
			pendingSessionStartEvent = false;
			logSessionStartEvent();
		}
	}

	@Override
	public boolean isActivatedByOfferConfig(OfferConfig offerConfig)
	{
		// The proxy has no config of its own to judge activation, so asking it always throws; only
		// the individual posters answer this.
		throw new IllegalStateException("Shouldn't be asking the controller, this is for the concrete implementations");
	}

	@Override
	public void logDisplayEventForOffer(Offer offer, int currentlyVisibleItemIndex)
	{
		// offer.getName() is evaluated for the log line before posterList is checked, so a null
		// offer throws here even when no posters are set.
		OffersLog.d("Offers", "PostController - logDisplayEventForOffer [idx " + currentlyVisibleItemIndex +  "][offer " + offer.getName() + "]" );
		if (posterList != null) {
			// Posters are called in list order; an exception from one ends the loop, so the
			// posters after it miss that event.
			for (AnalyticsPoster poster : posterList) {
				poster.logDisplayEventForOffer(offer, currentlyVisibleItemIndex);
			}
		}
	}

	@Override
	public void logReleaseEventForOffer(Offer offer, int position)
	{
		OffersLog.d("Offers", "PostController - logReleaseEventForOffer [idx " + position +  "][offer " + offer.getName() + "]" );
		if (posterList != null) {
			for (AnalyticsPoster poster : posterList) {
				poster.logReleaseEventForOffer(offer, position);
			}
		}
	}

	@Override
	public void logCloseEventForOffer(Offer offer, int currentlyVisibleItemIndex)
	{
		OffersLog.d("Offers", "PostController - logCloseEventForOffer [idx " + currentlyVisibleItemIndex +  "][offer " + offer.getName() + "]" );
		if (posterList != null) {
			for (AnalyticsPoster poster : posterList) {
				poster.logCloseEventForOffer(offer, currentlyVisibleItemIndex);
			}
		}
	}

	@Override
	public void logActivateEventForOffer(Offer offer, int currentlyVisibleItemIndex)
	{
		OffersLog.d("Offers", "PostController - logActivateEventForOffer [idx " + currentlyVisibleItemIndex +  "][offer " + offer.getName() + "]" );
		if (posterList != null) {
			for (AnalyticsPoster poster : posterList) {
				poster.logActivateEventForOffer(offer, currentlyVisibleItemIndex);
			}
		}
	}

	@Override
	public void logAppstoreOpenEventForOffer(Offer offer, int currentlyVisibleItemIndex)
	{
		OffersLog.d("Offers", "PostController - logAppstoreOpenEventForOffer [idx " + currentlyVisibleItemIndex +  "][offer " + offer.getName() + "]" );
		if (posterList != null) {
			for (AnalyticsPoster poster : posterList) {
				poster.logAppstoreOpenEventForOffer(offer, currentlyVisibleItemIndex);
			}
		}
	}

	@Override
	public void logWebpageOpenEventForOffer(Offer offer, int currentlyVisibleItemIndex)
	{
		OffersLog.d("Offers", "PostController - logWebpageOpenEventForOffer [idx " + currentlyVisibleItemIndex +  "][offer " + offer.getName() + "]" );
		if (posterList != null) {
			for (AnalyticsPoster poster : posterList) {
				poster.logWebpageOpenEventForOffer(offer, currentlyVisibleItemIndex);
			}
		}
	}


	@Override
	public void logInterstitialOpenEventForOffer(Offer offer) {
		// Interstitial events carry no list index, unlike the offer-list events above.
		OffersLog.d("Offers", "PostController - logInterstitialOpenEventForOffer [offer " + offer.getName() + "]" );
		if (posterList != null) {
			for (AnalyticsPoster poster : posterList) {
				poster.logInterstitialOpenEventForOffer(offer);
			}
		}
	}

	@Override
	public void logInterstitialCloseEventForOffer(Offer offer) {
		OffersLog.d("Offers", "PostController - logInterstitialCloseEventForOffer [offer " + offer.getName() + "]" );
		if (posterList != null) {
			for (AnalyticsPoster poster : posterList) {
				poster.logInterstitialCloseEventForOffer(offer);
			}
		}
	}

	@Override
	public void logInterstitialClickThruEventForOffer(Offer offer) {
		OffersLog.d("Offers", "PostController - logInterstitialClickThruEventForOffer [offer " + offer.getName() + "]" );
		if (posterList != null) {
			for (AnalyticsPoster poster : posterList) {
				poster.logInterstitialClickThruEventForOffer(offer);
			}
		}
	}

	@Override
	public void logDiplayEventForGUI()
	{
		// GUI-level events have no offer argument and reach each poster with nothing added.
		OffersLog.d("Offers", "PostController - logDiplayEventForGUI" );
		if (posterList != null) {
			for (AnalyticsPoster poster : posterList) {
				poster.logDiplayEventForGUI();
			}
		}
	}

	@Override
	public void logCloseEventForGUI()
	{
		OffersLog.d("Offers", "PostController - logCloseEventForGUI" );
		if (posterList != null) {
			for (AnalyticsPoster poster : posterList) {
				poster.logCloseEventForGUI();
			}
		}
	}

	@Override
	public void logEmbedOpenForUrl(String url) {
		// The embed events pass their url or id through unchanged; none of them is checked for
		// null here.
		OffersLog.d("Offers", "PostController - logEmbedOpenForUrl [url " + url + "]" );
		if (posterList != null) {
			for (AnalyticsPoster poster : posterList) {
				poster.logEmbedOpenForUrl(url);
			}
		}
	}

	@Override
	public void logEmbedCloseForUrl(String url) {
		OffersLog.d("Offers", "PostController - logEmbedCloseForUrl [url " + url + "]" );
		if (posterList != null) {
			for (AnalyticsPoster poster : posterList) {
				poster.logEmbedCloseForUrl(url);
			}
		}
	}

	@Override
	public void logEmbedActivateForGameId(String gameId) {
		OffersLog.d("Offers", "PostController - logEmbedActivateForGameId [gameId " + gameId + "]" );
		if (posterList != null) {
			for (AnalyticsPoster poster : posterList) {
				poster.logEmbedActivateForGameId(gameId);
			}
		}
	}

	@Override
	public void logEmbedActivateForUrl(String url) {
		OffersLog.d("Offers", "PostController - logEmbedActivateForUrl [url " + url + "]" );
		if (posterList != null) {
			for (AnalyticsPoster poster : posterList) {
				poster.logEmbedActivateForUrl(url);
			}
		}
	}

	@Override
	public void logEmbedActivateForFacebook() {
		OffersLog.d("Offers", "PostController - logEmbedActivateForFacebook" );
		if (posterList != null) {
			for (AnalyticsPoster poster : posterList) {
				poster.logEmbedActivateForFacebook();
			}
		}
	}

	@Override
	public void logEmbedActivateForTwitter() {
		OffersLog.d("Offers", "PostController - logEmbedActivateForTwitter" );
		if (posterList != null) {
			for (AnalyticsPoster poster : posterList) {
				poster.logEmbedActivateForTwitter();
			}
		}
	}

	@Override
	public void logSessionStartEvent()
	{
		OffersLog.d("Offers", "PostController - logSessionStartEvent" );

		// This is the only event that records anything when posterList is null or empty. Every
		// other call is dropped in that state.
		if(posterList == null || posterList.isEmpty()) {
			pendingSessionStartEvent = true;
		}
		else {
			// This branch leaves pendingSessionStartEvent as it was; only setPosterImpls clears
			// the flag.
			for (AnalyticsPoster poster : posterList) {
				poster.logSessionStartEvent();
			}
		}
	}

	@Override
	public void logPurchaseConversionEventWithSourceId(String sourceId)
	{
		OffersLog.d("Offers", "PostController - logPurchaseConversionEventWithSourceId [src " + sourceId + "]" );
		if (posterList != null) {
			for (AnalyticsPoster poster : posterList) {
				poster.logPurchaseConversionEventWithSourceId(sourceId);
			}
		}
	}

	@Override
	public void flushEvents()
	{
		// The only forwarding method that writes no debug line before forwarding.
		if (posterList != null) {
			for (AnalyticsPoster poster : posterList) {
				poster.flushEvents();
			}
		}
	}

	@Override
	public void offerWasDisplayedWithIndex(Offer offer, Integer index) {
		// The Integer index is auto-unboxed to int on this call, so a null index throws
		// NullPointerException before anything is logged or forwarded.
		logDisplayEventForOffer(offer, index);
	}

	@Override
	public void offerWasReleasedWithIndex(Offer offer, Integer index) {
		logReleaseEventForOffer(offer, index);
	}

	@Override
	public void offerWasActivatedWithIndex(Offer offer, Integer index) {
		logActivateEventForOffer(offer, index);
	}

	@Override
	public void offerWasClosedWithIndex(Offer offer, Integer index) {
		logCloseEventForOffer(offer, index);
	}

	@Override
	public void logAdvertisingIdAvailabilityEvent()
	{
		OffersLog.d("Offers", "PostController - logAdvertisingIdAvailabilityEvent" );
		if (posterList != null) {
			for (AnalyticsPoster poster : posterList) {
				poster.logAdvertisingIdAvailabilityEvent();
			}
		}
	}
}
