/*
 * Bridges a Unity game to the Supersonic ads agent: Unity calls the public methods on the shared
 * instance, and each one posts work to the current activity's UI thread and forwards it to the
 * agent obtained for that activity. Optional extra parameters arrive as a JSON object string. They
 * are flattened into a string map and tagged with the plugin type before they reach the agent. The
 * agent reports back through the listener methods. These pack their arguments into JSON and send
 * them to the Unity object SuperSonicAndroidManager, using the callback's name as the Unity
 * method.
 */
package com.supersonic;

import android.app.Activity;
import android.util.Log;

import com.supersonicads.sdk.android.BrandConnectParameters;
import com.supersonicads.sdk.android.SupersonicAdsPublisherAgent;
import com.supersonicads.sdk.android.listeners.OnBrandConnectStateChangedListener;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperSonicPlugin implements OnBrandConnectStateChangedListener {
    /**
     * Created on the first call to instance() and reused afterwards; it is also the listener
     * handed to the agent, so agent callbacks land on this same object.
     */
    private static SuperSonicPlugin _instance = null;

    public static SuperSonicPlugin instance() {
        if (null == _instance) {
            _instance = new SuperSonicPlugin();
        }
        return _instance;
    }

    private Activity getActivity() {
        return UnityPlayer.currentActivity;
    }

    /**
     * Forwards to Unity only while an activity is present; with no current activity the message is
     * dropped without notice.
     */
    private void UnitySendMessage(String gameObject, String method, String message) {
        if (getActivity() != null)
            UnityPlayer.UnitySendMessage(gameObject, method, message);
    }

    /**
     * Turns a flat JSON object string into a string map. Returns null for null or empty input and
     * for text that is not a valid JSON object. Keys whose value cannot be read as a string are
     * logged and left out, so the map may hold fewer entries than the object. Example:
     * {"level":"3"} gives a map with level mapped to 3.
     */
    private Map<String, String> fromJSON(String userInfoJSON) {
        Map<String, String> userInfo = null;
        if (userInfoJSON != null && userInfoJSON.length() != 0) {
            userInfo = new HashMap<String, String>();
            JSONObject jObject = null;
            try {
                jObject = new JSONObject(userInfoJSON);
            } catch (JSONException e) {
                Log.i("SSA SDK Unity", "failed to parse userInfoJSON: " + e.getMessage());
                return null;
            }
            Iterator<String> iter = jObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                try {
                    String value = jObject.getString(key);
                    userInfo.put(key, value);
                } catch (JSONException e) {
                    Log.i("SSA SDK Unity", "failed to extract userInfo paramter for key: " + key + ", error: " + e.getMessage());
                }
            }
        }
        return userInfo;
    }

    /**
     * On the UI thread, userInfo is built from additionalParamsJson and falls back to an empty map
     * when the JSON is empty or cannot be parsed, so the agent is never handed null.
     */
    public void initializeBrandConnect(final String applicationKey,
                                       final String applicationUserId,
                                       final boolean shouldGetLocation,
                                       final String additionalParamsJson) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> userInfo = null;
                if (additionalParamsJson != null && additionalParamsJson.length() > 0) {
                    userInfo = fromJSON(additionalParamsJson);
                } else {
                    userInfo = new HashMap<String, String>();
                }
                // fromJSON returns null on a parse failure; replacing it here keeps the put below
                // from throwing.
                if (userInfo == null) {
                    userInfo = new HashMap<String, String>();
                }
                // Added last, so it overwrites any SDKPluginType value the caller supplied in the
                // JSON.
                userInfo.put("SDKPluginType", "Unity");
                // Passes this plugin as the state listener, which routes the agent's results to
                // the callbacks below.
                SupersonicAdsPublisherAgent.getInstance(getActivity()).initializeBrandConnect(getActivity(), applicationKey, applicationUserId, SuperSonicPlugin.this, userInfo);
            }
        });
    }

    public void showBrandConnect() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SupersonicAdsPublisherAgent.getInstance(getActivity()).showBrandConnect(getActivity());
            }
        });
    }

    /**
     * Each lifecycle method relays its event to the agent on the UI thread, and reads the current
     * activity when the runnable runs, not when it is posted.
     */
    public void applicationResumed() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SupersonicAdsPublisherAgent.getInstance(getActivity()).applictionResumed();
            }
        });
    }

    public void applicationPaused() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SupersonicAdsPublisherAgent.getInstance(getActivity()).applictionPaused();
            }
        });
    }

    public void applicationRestarted() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SupersonicAdsPublisherAgent.getInstance(getActivity()).applicationRestarted(getActivity());
            }
        });
    }

    public void applicationStopped() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SupersonicAdsPublisherAgent.getInstance(getActivity()).applictionStopped(getActivity());
            }
        });
    }

    public void release() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SupersonicAdsPublisherAgent.getInstance(getActivity()).release();
            }
        });
    }

    /**
     * Builds userInfo the same way as initializeBrandConnect, with the empty-map fallback and the
     * SDKPluginType tag, then opens the offer wall.
     */
    public void showOfferWall(final String applicationKey,
                              final String applicationUserId,
                              final boolean shouldGetLocation,
                              final String additionalParamsJson) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> userInfo = null;
                if (additionalParamsJson != null && additionalParamsJson.length() > 0) {
                    userInfo = fromJSON(additionalParamsJson);
                } else {
                    userInfo = new HashMap<String, String>();
                }
                if (userInfo == null) {
                    userInfo = new HashMap<String, String>();
                }
                userInfo.put("SDKPluginType", "Unity");

                SupersonicAdsPublisherAgent.getInstance(getActivity()).showOfferWall(getActivity(), applicationKey, applicationUserId, userInfo);
            }
        });
    }

    /**
     * Callback for when there are no more offers available.
     */
    @Override
    public void noMoreOffers() {
        // Sends an empty string because this event carries no data.
        UnitySendMessage("SuperSonicAndroidManager", "noMoreOffers", "");
    }

    /**
     * Callback for when an ad is finished.
     *
     * @param campaignName    The name of the campaign.
     * @param receivedCredits The number of credits received.
     */
    @Override
    public void onAdFinished(String campaignName, int receivedCredits) {
        // Example: campaign "Promo" with 5 credits is sent as campaignName "Promo" and
        // receivedCredits 5, with the keys in any order; the credits stay a JSON number, not a
        // string.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("campaignName", campaignName);
        data.put("receivedCredits", receivedCredits);
        JSONObject jsonObject = new JSONObject(data);
        UnitySendMessage("SuperSonicAndroidManager", "onAdFinished", jsonObject.toString());
    }

    /**
     * Callback for when initialization failed.
     */
    @Override
    public void onInitFail(String description) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("description", description);
        JSONObject jsonObject = new JSONObject(data);
        UnitySendMessage("SuperSonicAndroidManager", "onInitFail", jsonObject.toString());
    }

    /**
     * Callback for when initialization succeeded.
     */
    @Override
    public void onInitSuccess(BrandConnectParameters brandConnectParameters) {
        Map<String, Object> data = new HashMap<String, Object>();
        // Packs the three figures from the agent's success parameters; a null parameter object
        // would throw here before anything is sent.
        data.put("availableAds", brandConnectParameters.getAvailableAds());
        data.put("firstAdCredit", brandConnectParameters.getFirstAdCredit());
        data.put("totalCredits", brandConnectParameters.getTotalCredits());
        JSONObject jsonObject = new JSONObject(data);
        UnitySendMessage("SuperSonicAndroidManager", "onInitSuccess", jsonObject.toString());
    }
}
