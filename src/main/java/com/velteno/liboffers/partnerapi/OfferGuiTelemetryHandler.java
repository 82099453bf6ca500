package com.velteno.liboffers.partnerapi;

import com.velteno.liboffers.model.Offer;

/**
 * What the offers GUI reports about the offer at each index.
 */
public interface OfferGuiTelemetryHandler {
	/**
	 * AnalyticsPosterProxy forwards each of these to every poster's log call for the same event,
	 * with the same index.
	 */
	void offerWasDisplayedWithIndex(Offer offer, Integer index);
	void offerWasReleasedWithIndex(Offer offer, Integer index);
	void offerWasActivatedWithIndex(Offer offer, Integer index);
	void offerWasClosedWithIndex(Offer offer, Integer index);
}
