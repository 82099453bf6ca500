package com.zalvebex.ads;

import android.app.Activity;

public class AdManager {

	/**
	 * What each AdProvider is configured with through onSettingsUpdated.
	 */
	public static class Settings {
		public Activity activity;
		public String adColonyId;
		/** The AdColony zone id, handed on to AdColony.configure. */
		public String adColonyZones;
		/**
		 * Passed on as LR_PUBLISHER_ID when LiveRailAdProvider loads its ad.
		 */
		public String liveRailId;
	}
}
