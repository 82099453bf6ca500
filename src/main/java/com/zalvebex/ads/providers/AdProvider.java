/*
 * Base for each ad network adapter. It holds the listener that receives ad events, declares the
 * display and settings hooks subclasses must implement, and supplies defaults that report no
 * availability and the UNKNOWN id.
 */
package com.zalvebex.ads.providers;

import com.zalvebex.ads.AdManager;

public abstract class AdProvider {

	/**
	 * Ids returned by getId to tell providers apart; 14 is not assigned.
	 */
	public static final int UNKNOWN = -1;
	public static final int FUSE = 1;
	public static final int MOPUB = 2;
	public static final int MILLENNIAL_INTERSTITIAL = 3;
	public static final int APPLIFIER = 4;
	public static final int VUNGLE = 5;
	public static final int INMOBI = 6;
	public static final int MOJIVA = 7;
	public static final int JUMPTAP = 8;
	public static final int GREYSTRIPE = 9;
	public static final int CHARTBOOST = 10;
	public static final int ADCOLONY = 11;
	public static final int MILLENNIAL_VIDEO = 12;
	public static final int FUSE_CROSS_PROMO = 13;
	public static final int LOOP_ME = 15;
	public static final int FUSE_DIRECT_DEAL = 16;
	public static final int SMAATO = 17;
	public static final int LIVERAIL = 18;

	protected AdProviderListener listener;


	/**
	 * Getters and setters
	 */
	public AdProviderListener getListener() { return listener; }
	public void setListener(AdProviderListener listener) { this.listener = listener; }


	/**
	 * Provides the identifier for the provider.
	 * @return The provider's id
	 */
	public int getId() { return UNKNOWN; }
	public boolean isAdAvailable() { return false; }
	/**
	 * Returns false unless a subclass overrides it, just like isAdAvailable.
	 */
	public boolean isIncentivizedAdAvailable() { return false; }

	public abstract boolean displayAd();
	public abstract void onSettingsUpdated(AdManager.Settings settings);

}
