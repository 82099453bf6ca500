// Stand-in for the LiveRail SDK's ad view, an ad service that is not rebuilt here: it loads the ad
// described by its parameters without a server, plays it through LinearFilePlayer and delivers the
// VPAID events by type.
package com.zalvebex.lr.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.zalvebex.lr.library.error.StreamError;
import com.zalvebex.lr.library.events.VPAIDEvent;
import com.zalvebex.lr.library.events.VPAIDEventListener;
import com.zalvebex.lr.library.player.LinearFilePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdView extends View {
	private static final String TAG = "LiveRailAdView";

	private final Map<String, List<VPAIDEventListener>> listeners = new HashMap<String, List<VPAIDEventListener>>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Map<String, Object> parameters;
	private LinearFilePlayer player;

	public AdView(Context context) {
		super(context);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dispatch("AdClickThru");
			}
		});
	}

	public void addEventListener(String type, VPAIDEventListener listener) {
		if (!listeners.containsKey(type)) {
			listeners.put(type, new ArrayList<VPAIDEventListener>());
		}
		listeners.get(type).add(listener);
	}

	public void removeEventListener(String type, VPAIDEventListener listener) {
		if (listeners.containsKey(type)) {
			listeners.get(type).remove(listener);
		}
	}

	public void initAd(Map<String, Object> parameters) {
		Log.i(TAG, "initAd " + parameters);
		this.parameters = parameters;
		handler.post(new Runnable() {
			@Override
			public void run() {
				dispatch("AdLoaded");
			}
		});
	}

	public void startAd() {
		dispatch("AdStarted");
		player = new LinearFilePlayer(this);
		player.play("lr://" + parameters.get("LR_PUBLISHER_ID") + "/" + parameters.get("LR_VIDEO_ID"), parameters.toString());
	}

	public void pauseAd() {
		if (player != null) player.pause();
	}

	public void resumeAd() {
		if (player != null) player.resume();
	}

	public void stopAd() {
		if (player != null) player.stop();
		dispatch("AdStopped");
	}

	/** Called by the player when the linear file has played to its end. */
	public void onVideoEnded() {
		dispatch("AdVideoComplete");
		dispatch("AdStopped");
	}

	/** Called by the player when the stream fails. */
	public void onStreamError(StreamError error) {
		Log.e(TAG, error.getCode() + ": " + error.getMessage());
		dispatch("AdError");
	}

	private void dispatch(String type) {
		if (listeners.containsKey(type)) {
			VPAIDEvent event = new VPAIDEvent(type);
			for (VPAIDEventListener listener : new ArrayList<VPAIDEventListener>(listeners.get(type))) {
				listener.onEvent(event);
			}
		}
	}
}
