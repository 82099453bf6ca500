/*
 * Full-screen activity that hosts the AdView owned by the LiveRail provider singleton. On creation
 * it takes that view, registers VPAID event listeners and shows it. Lifecycle callbacks start,
 * pause, resume and stop the ad. The listeners forward start, click, completion, stop and error
 * events to the provider and finish the activity on stop or error.
 */
package com.zalvebex.ads.providers;

import android.app.Activity;
import android.os.Bundle;

import com.zalvebex.log.FuseLog;
import com.zalvebex.lr.library.AdView;
import com.zalvebex.lr.library.events.VPAIDEvent;
import com.zalvebex.lr.library.events.VPAIDEventListener;

public class LRActivity extends Activity {
	private static final String TAG = "LRActivity";
	
	LiveRailAdProvider provider;
	AdView adView;
	private boolean isPaused = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		provider = LiveRailAdProvider.getInstance();
		if (provider != null) {
			adView = provider.getAdView();
			if (adView==null) {
				FuseLog.e(TAG, "No Ad available, aborting");
				finish();
			} else if (adView.getParent() != null) {
				FuseLog.e(TAG, "adView already in use, aborting");
				finish();
			} else {
				adView.addEventListener("AdStopped", onAdStopped);
				adView.addEventListener("AdVideoComplete", onAdCompleted);
				adView.addEventListener("AdClickThru", onAdClicked);
				adView.addEventListener("AdStarted", onAdStarted);
				adView.addEventListener("AdError", onAdError);
				setContentView(adView);
				provider.setLiveRailActivity(this);
			}
		} else {
			FuseLog.e(TAG, "Live rail ad provider instance not available, aborting");
			finish();
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The first resume starts the ad, and a resume after onPause continues it. A null view
		// means creation aborted or the ad already ended, so the activity closes.
		if (adView!=null) {
			if (isPaused) {
				adView.resumeAd();
			} else {
				adView.startAd();
			}
			isPaused = false;
		} else {
			FuseLog.i(TAG, "No AdView, finishing activity");
			finish();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (adView!=null) {
			adView.pauseAd();
			isPaused = true;
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (adView!=null) {
			// Dropping the reference after stopping makes a later onResume finish the activity
			// instead of restarting the ad.
			adView.stopAd();
			adView=null;
		}
	}
	
	
	private final VPAIDEventListener onAdStarted = new VPAIDEventListener() {
		@Override
		public void onEvent(VPAIDEvent event) {
			if (provider!=null) provider.onStarted();
		}
	};
	
	private final VPAIDEventListener onAdClicked = new VPAIDEventListener() {
		@Override
		public void onEvent(VPAIDEvent event) {
			if (provider!=null) provider.onClicked();
		}
	};
	
	private final VPAIDEventListener onAdStopped = new VPAIDEventListener() {
		@Override
		public void onEvent(VPAIDEvent event) {
			// Clearing adView first keeps onStop from calling stopAd on an ad that has already
			// stopped.
			adView = null;
			if (provider!=null) provider.onAdStopped();
			finish();
		}
	};
	
	private final VPAIDEventListener onAdCompleted = new VPAIDEventListener() {
		@Override
		public void onEvent(VPAIDEvent event) {
			if (provider!=null) provider.onCompleted();
		}
	};
	
	private final VPAIDEventListener onAdError = new VPAIDEventListener() {
		@Override
		public void onEvent(VPAIDEvent event) {
			adView = null;
			if (provider!=null) provider.onError();
			finish();
		}
	};

}
