/*
 * Adapts the LiveRail VPAID SDK to the AdProvider contract as a single process-wide instance.
 * Settings supply the activity and publisher id, from which initAd builds and loads an AdView; its
 * load event marks the ad available and tells the listener. displayAd launches LRActivity, which
 * fetches this view through getInstance and reports playback events back. A stop then rebuilds the
 * view for the next ad.
 */
package com.zalvebex.ads.providers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.zalvebex.ads.AdManager;
import com.zalvebex.fuseapi.FuseAPI;
import com.zalvebex.log.FuseLog;
import com.zalvebex.lr.library.AdView;
import com.zalvebex.lr.library.events.VPAIDEvent;
import com.zalvebex.lr.library.events.VPAIDEventListener;

import java.util.HashMap;
import java.util.Map;

public class LiveRailAdProvider extends AdProvider {

	private static final String TAG = "LiveRailAdProvider";
	private static LiveRailAdProvider instance = null;
	
	private Activity activity;
	
	private String adId;
	AdView adView;
	
	private boolean adAvailable = false;

	LRActivity liveRailActivity;
	
	public LiveRailAdProvider() {
		super();
		// The first instance constructed becomes the one getInstance returns; constructing a
		// second one throws.
		if (instance == null) {
			instance=this;
		} else {
			throw new IllegalStateException("Only one instance of the LRAdProvider can be created");
		}
	}
	
	public static LiveRailAdProvider getInstance() {
		return instance;
	}
	
	@Override
	public int getId() {
		return LIVERAIL;
	}

	@Override
	public void onSettingsUpdated(AdManager.Settings settings) {
		activity = settings.activity;
		if (activity!=null) {
			adId = settings.liveRailId;
			if (adId!=null) {
				initAd();
			}
		}
	}
	
	private void initAd() {
		if (activity != null && adId != null) {
			// Does nothing while a view exists, so a fresh load needs killAdView first.
			if (adView == null) {
				adAvailable = false;
				adView = new AdView(activity);
				adView.addEventListener("AdLoaded", onAdLoaded);
                Map<String, Object> parameters = new HashMap<String, Object>();
                parameters.put("LR_PUBLISHER_ID", adId);
                parameters.put("LR_AUTOPLAY", 0);
                String videoId;
                // Example: package "a.b" and app name "Game" give "a.bGame.android". If either
                // value is null or empty, the fixed default is used.
                if (FuseAPI.packageName != null && FuseAPI.packageName.length() > 0
                						&& FuseAPI.appName != null && FuseAPI.appName.length() > 0) {
                	videoId = FuseAPI.packageName + FuseAPI.appName + ".android";
                } else {
                	videoId = "com.zalvebex.app.android";
                }
                parameters.put("LR_VIDEO_ID", videoId);
                parameters.put("LR_TITLE", videoId);
				adView.initAd(parameters);
			}
		} else {
			adView = null;
		}
	}

	@Override
	public boolean displayAd() {
		boolean displayed = false;
		if (activity != null && adView != null && adAvailable) {
			try
			{       
				Intent intent = new Intent(activity, LRActivity.class);
				activity.startActivity(intent);
				// Availability is cleared as soon as the activity launches, so a second display
				// call cannot reuse the same loaded ad.
				adAvailable = false;
				displayed = true;
			}
			catch (ActivityNotFoundException e)
			{    
				FuseLog.e(TAG, "Could not start LRActivity, check manifest entry");
			}
		}
		return displayed;
	}


	@Override
	public boolean isAdAvailable() {
		return (adView!=null && adAvailable);
	}

	
	public void onStarted() {
		// These callbacks use listener with no null check; if no listener has been set, each one
		// throws NullPointerException.
		listener.onAdDisplayed(this);
	}
	
	public void onClicked() {
		listener.onAdClicked(this);
	}
	
	public void onAdStopped() {
		// The old view is discarded and a new one built and loaded before the listener hears of
		// the close, so the next ad starts loading at once.
		killAdView();
		initAd();
		listener.onAdClosed(this);
	}
	
	public void onCompleted() {
		listener.onAdCompleted(this);
	}
	
	public void onError() {
		FuseLog.d(TAG, "Something went wrong");
		// Unlike a stop, an error does not rebuild the view; no ad becomes available until a later
		// settings update calls initAd.
		adAvailable = false;
		killAdView();
	}
	
	private final VPAIDEventListener onAdLoaded = new VPAIDEventListener() {
		@Override
		public void onEvent(VPAIDEvent event) {
				adAvailable = true;
				listener.onAdAvailable(LiveRailAdProvider.this);
		}
	};

	public void killAdView() {
		if (adView!=null) {
			// Removing the load listener keeps a discarded view from marking the provider
			// available again.
			adView.removeEventListener("AdLoaded", onAdLoaded);
		}
		adView = null;
	}

	public AdView getAdView() {
		return adView;
	}

	public void setLiveRailActivity(LRActivity liveRailActivity) {
		this.liveRailActivity = liveRailActivity;
	}
}
