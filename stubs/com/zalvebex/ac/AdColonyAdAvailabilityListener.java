// Stand-in for the AdColony SDK's availability listener.
package com.zalvebex.ac;

public interface AdColonyAdAvailabilityListener {
	void onAdColonyAdAvailabilityChange(boolean available, String zone_id);
}
