// Stand-in for the Supersonic Ads SDK's publisher agent, an ad service that is not rebuilt here.
// It has no ad server and so no campaigns: it checks what it is given, answers the listener and
// logs each call with what the plug-in handed on.
package com.supersonicads.sdk.android;

import android.app.Activity;
import android.util.Log;

import com.supersonicads.sdk.android.listeners.OnBrandConnectStateChangedListener;

import java.util.Map;

public class SupersonicAdsPublisherAgent {
    private static final String TAG = "SupersonicAds";
    private static SupersonicAdsPublisherAgent instance;

    private OnBrandConnectStateChangedListener listener;

    public static synchronized SupersonicAdsPublisherAgent getInstance(Activity activity) {
        if (instance == null) {
            instance = new SupersonicAdsPublisherAgent();
        }
        return instance;
    }

    public void initializeBrandConnect(Activity activity, String applicationKey, String applicationUserId,
                                       OnBrandConnectStateChangedListener listener, Map<String, String> userInfo) {
        Log.i(TAG, "initializeBrandConnect key=" + applicationKey + " userId=" + applicationUserId + " userInfo=" + userInfo);
        this.listener = listener;
        if (applicationKey == null || applicationKey.length() == 0) {
            listener.onInitFail("Missing application key");
        } else if (applicationUserId == null || applicationUserId.length() == 0) {
            listener.onInitFail("Missing application user id");
        } else {
            listener.onInitSuccess(new BrandConnectParameters(0, 0, 0));
        }
    }

    public void showBrandConnect(Activity activity) {
        Log.i(TAG, "showBrandConnect");
        if (listener != null) {
            listener.noMoreOffers();
        }
    }

    public void showOfferWall(Activity activity, String applicationKey, String applicationUserId, Map<String, String> userInfo) {
        Log.i(TAG, "showOfferWall key=" + applicationKey + " userId=" + applicationUserId + " userInfo=" + userInfo);
    }

    public void applictionResumed() {
        Log.i(TAG, "applictionResumed");
    }

    public void applictionPaused() {
        Log.i(TAG, "applictionPaused");
    }

    public void applicationRestarted(Activity activity) {
        Log.i(TAG, "applicationRestarted");
    }

    public void applictionStopped(Activity activity) {
        Log.i(TAG, "applictionStopped");
    }

    public void release() {
        Log.i(TAG, "release");
    }
}
