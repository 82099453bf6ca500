// Stand-in for the AdColony SDK's video ad: ready once AdColony is configured; showing it plays
// nothing and reports start and finish at once.
package com.zalvebex.ac;

public class AdColonyVideoAd extends AdColonyAd {
	private AdColonyAdListener listener;

	public AdColonyVideoAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public boolean isReady() {
		return AdColony.zones != null;
	}

	public void show() {
		listener.onAdColonyAdStarted(this);
		shown = true;
		listener.onAdColonyAdAttemptFinished(this);
	}
}
