package com.zalvebex.ads.providers;

/**
 * Told by an AdProvider about each stage of its ads.
 */
public interface AdProviderListener {
	/**
	 * LiveRail sends this again after an ad closes, once the next ad loads.
	 */
	void onAdAvailable(AdProvider provider);
	void onAdDisplayed(AdProvider provider);
	void onAdClicked(AdProvider provider);
	void onAdCompleted(AdProvider provider);
	void onAdClosed(AdProvider provider);
}
