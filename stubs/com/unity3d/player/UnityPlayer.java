// Stand-in for the Unity engine's player, which hosts the plug-in: only the members the plug-in uses.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    /** Set by the host; the plug-in runs its SDK calls on this activity's UI thread. */
    public static Activity currentActivity;

    /** Logs what the game object would receive. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // This stub only logs, unlike Unity, which calls the named method on the game object.
        Log.i("UnityPlayer", "UnitySendMessage " + gameObject + "." + method + " " + message);
    }
}
