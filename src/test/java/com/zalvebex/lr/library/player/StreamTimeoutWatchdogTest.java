/*
 * Runs StreamTimeoutWatchdog by hand against two players sharing one AdView and collects that
 * view's AdError events. A player still playing yields one LinearFileTimeout error, logged with
 * the timeout, parameters and URL. A player that has already played to its end yields nothing.
 */
package com.zalvebex.lr.library.player;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.zalvebex.lr.library.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StreamTimeoutWatchdogTest {

    @Test
    public void reportsATimeoutOnlyWhileThePlayerIsUnfinished() {
        AdView adView = new AdView(RuntimeEnvironment.getApplication());
        final List<String> errors = new ArrayList<String>();
        adView.addEventListener("AdError", event -> errors.add(event.getType()));

        LinearFilePlayer unfinished = new LinearFilePlayer(adView);
        unfinished.play("lr://pub/video", "{LR_VIDEO_ID=video}");
        // Calling run() directly skips any wait, so only the player's state decides whether an
        // error is reported.
        new StreamTimeoutWatchdog(unfinished).run();
        assertEquals(Arrays.asList("AdError"), errors);
        assertEquals("LinearFileTimeout: timeout=5000ms {LR_VIDEO_ID=video} url=lr://pub/video",
                ShadowLog.getLogsForTag("LiveRailAdView").get(0).msg);

        LinearFilePlayer finished = new LinearFilePlayer(adView);
        finished.play("lr://pub/video", "{LR_VIDEO_ID=video}");
        // Advancing PLAY_MS plays the second file to its end before its watchdog runs.
        shadowOf(getMainLooper()).idleFor(LinearFilePlayer.PLAY_MS, MILLISECONDS);
        new StreamTimeoutWatchdog(finished).run();
        // Still one error, from the first player only.
        assertEquals(Arrays.asList("AdError"), errors);
    }
}
