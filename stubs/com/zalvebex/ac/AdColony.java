// Stand-in for the AdColony SDK, an ad service that is not rebuilt here: it keeps the configured
// zones and reports each as holding an ad.
package com.zalvebex.ac;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class AdColony {
	private static final String TAG = "AdColony";

	static String[] zones;

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		Log.i(TAG, "configure " + clientOptions + " app " + appId + " zones " + Arrays.toString(zoneIds));
		zones = zoneIds;
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		for (String zone : zones) {
			listener.onAdColonyAdAvailabilityChange(true, zone);
		}
	}

	public static void resume(Activity activity) {
		Log.i(TAG, "resume");
	}
}
