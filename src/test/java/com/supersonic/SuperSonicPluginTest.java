/*
 * Drives the SuperSonicPlugin singleton as Unity would and reads back two log tags.
 * "SupersonicAds" shows what reached the publisher agent, and "UnityPlayer" shows each
 * UnitySendMessage the game would receive. setUp gives every test a fresh activity and an empty
 * log.
 */
package com.supersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SuperSonicPluginTest {

    @Before
    public void setUp() {
        // A fresh activity per test also undoes the null that the last test leaves in
        // currentActivity.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowLog.clear();
    }

    /**
     * Joins the messages for the tag, each followed by a newline, so one assertion can check
     * several calls in order; no entries gives "".
     */
    private static String logged(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    @Test
    public void initializeBrandConnectHandsOnParamsAndTellsUnityOfSuccess() {
        // The params JSON is expected to reach the agent as map entries, with SDKPluginType
        // changed from Native to Unity.
        SuperSonicPlugin.instance().initializeBrandConnect("key", "user", false, "{\"level\":\"3\",\"SDKPluginType\":\"Native\"}");

        String agent = logged("SupersonicAds");
        assertTrue(agent, agent.contains("key=key userId=user"));
        assertTrue(agent, agent.contains("level=3"));
        assertTrue(agent, agent.contains("SDKPluginType=Unity"));
        String unity = logged("UnityPlayer");
        assertTrue(unity, unity.startsWith("UnitySendMessage SuperSonicAndroidManager.onInitSuccess {"));
        // The agent reports zero available ads, and Unity should receive that count as a JSON
        // number.
        assertTrue(unity, unity.contains("\"availableAds\":0"));
    }

    @Test
    public void initializeBrandConnectWithAnEmptyKeyTellsUnityOfFailure() {
        // An empty key makes the agent call onInitFail with "Missing application key", which must
        // reach Unity as exactly one message.
        SuperSonicPlugin.instance().initializeBrandConnect("", "user", false, "");

        assertEquals("UnitySendMessage SuperSonicAndroidManager.onInitFail {\"description\":\"Missing application key\"}\n", logged("UnityPlayer"));
    }

    @Test
    public void unparsableParamsLeaveThePluginTypeAlone() {
        // Params that fail to parse still leave a userInfo map holding only SDKPluginType=Unity.
        SuperSonicPlugin.instance().showOfferWall("key", "user", false, "{not json");

        assertTrue(logged("SupersonicAds").contains("showOfferWall key=key userId=user userInfo={SDKPluginType=Unity}"));
    }

    @Test
    public void showBrandConnectAndTheLifecycleCallsReachTheAgent() {
        SuperSonicPlugin plugin = SuperSonicPlugin.instance();
        // Initialising first gives the agent its listener, so showBrandConnect can answer with
        // noMoreOffers. The clear then drops the init output.
        plugin.initializeBrandConnect("key", "user", false, null);
        ShadowLog.clear();
        plugin.showBrandConnect();
        plugin.applicationPaused();
        plugin.applicationResumed();
        plugin.applicationRestarted();
        plugin.applicationStopped();
        plugin.release();

        // The expected lines match the agent's method names exactly as it spells them, in the
        // order of the calls.
        assertEquals("showBrandConnect\napplictionPaused\napplictionResumed\napplicationRestarted\napplictionStopped\nrelease\n", logged("SupersonicAds"));
        // noMoreOffers carries an empty message, hence the trailing space.
        assertEquals("UnitySendMessage SuperSonicAndroidManager.noMoreOffers \n", logged("UnityPlayer"));
    }

    @Test
    public void onAdFinishedSendsTheCreditsAsANumberAndNothingWithoutAnActivity() {
        SuperSonicPlugin.instance().onAdFinished("summer", 5);
        String unity = logged("UnityPlayer");
        assertTrue(unity, unity.startsWith("UnitySendMessage SuperSonicAndroidManager.onAdFinished {"));
        assertTrue(unity, unity.contains("\"receivedCredits\":5"));
        assertTrue(unity, unity.contains("\"campaignName\":\"summer\""));

        ShadowLog.clear();
        // With no current activity, nothing may reach Unity at all.
        UnityPlayer.currentActivity = null;
        SuperSonicPlugin.instance().onAdFinished("summer", 5);
        assertEquals("", logged("UnityPlayer"));
    }
}
