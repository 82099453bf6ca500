/*
 * Checks the provider through its listener callbacks, its isAdAvailable answer and the initAd
 * parameters logged under "LiveRailAdView". Loading needs the main looper idled, and display needs
 * the LRActivity built from the started intent. The tests then pause and resume that activity and
 * advance the looper through the ad's play time.
 */
package com.zalvebex.ads.providers;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalvebex.ads.AdManager;
import com.zalvebex.fuseapi.FuseAPI;
import com.zalvebex.lr.library.player.LinearFilePlayer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * LiveRailAdProvider allows one instance per JVM, so every test shares it and starts by dropping
 * its ad view.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRailAdProviderTest {

	private final List<String> events = new ArrayList<String>();
	private final AdManager.Settings settings = new AdManager.Settings();
	private LiveRailAdProvider provider;
	private boolean availableWhenNotified;

	@Before
	public void setUp() {
		// Reuses the one instance in the JVM, because constructing a second one throws.
		provider = LiveRailAdProvider.getInstance() != null ? LiveRailAdProvider.getInstance() : new LiveRailAdProvider();
		// Clears whatever an earlier test loaded, so each test starts with no ad.
		provider.killAdView();
		provider.setListener((AdProviderListener) Proxy.newProxyInstance(AdProviderListener.class.getClassLoader(),
				new Class<?>[] {AdProviderListener.class}, (p, method, args) -> {
					// Captures availability at the moment onAdAvailable fires, proving the
					// provider already answers true inside the callback.
					if (method.getName().equals("onAdAvailable")) availableWhenNotified = provider.isAdAvailable();
					return events.add(method.getName());
				}));
		settings.activity = Robolectric.buildActivity(Activity.class).setup().get();
		settings.liveRailId = "pub1";
		// With these values the expected video id is "a.bGame.android".
		FuseAPI.packageName = "a.b";
		FuseAPI.appName = "Game";
		ShadowLog.clear();
	}

	private void loadAd() {
		provider.onSettingsUpdated(settings);
		// The ad view posts AdLoaded to the main looper, and idling runs it so onAdAvailable fires
		// before loadAd returns.
		shadowOf(getMainLooper()).idle();
	}

	/** Loads an ad, displays it and builds the started LRActivity as Android would, resumed. */
	private ActivityController<LRActivity> displayAd() {
		loadAd();
		events.clear();
		assertTrue(provider.displayAd());
		Intent intent = shadowOf(settings.activity).getNextStartedActivity();
		assertEquals(LRActivity.class.getName(), intent.getComponent().getClassName());
		// setup() creates, starts and resumes the activity, and resuming is what starts the ad.
		return Robolectric.buildActivity(LRActivity.class, intent).setup();
	}

	private static String initAdLog() {
		// The first line under this tag is the initAd log with the parameter map.
		return ShadowLog.getLogsForTag("LiveRailAdView").get(0).msg;
	}

	@Test
	public void settingsLoadAnAdNamedAfterTheApp() {
		loadAd();
		assertEquals(Arrays.asList("onAdAvailable"), events);
		assertTrue(availableWhenNotified);
		assertTrue(provider.isAdAvailable());
		assertTrue(initAdLog(), initAdLog().contains("LR_PUBLISHER_ID=pub1"));
		assertTrue(initAdLog(), initAdLog().contains("LR_AUTOPLAY=0"));
		assertTrue(initAdLog(), initAdLog().contains("LR_VIDEO_ID=a.bGame.android"));

		provider.killAdView();
		// An empty app name makes the provider use the fallback video id
		// "com.zalvebex.app.android".
		FuseAPI.appName = "";
		ShadowLog.clear();
		loadAd();
		assertTrue(initAdLog(), initAdLog().contains("LR_VIDEO_ID=com.zalvebex.app.android"));
	}

	@Test
	public void theResumedActivityStartsTheAdAndReportsClicks() {
		displayAd();
		assertFalse(provider.isAdAvailable());
		// A click dispatches AdClickThru, which the provider reports as onAdClicked.
		provider.getAdView().performClick();

		assertEquals(Arrays.asList("onAdDisplayed", "onAdClicked"), events);
	}

	@Test
	public void anAdPlayedToItsEndClosesTheActivityAndLoadsTheNext() {
		ActivityController<LRActivity> controller = displayAd();
		// The ad plays 1000 ms, then pauses 1000 ms that must not count. After PLAY_MS - 1500
		// more, only PLAY_MS - 500 has played, so the ad has not ended. The next 1000 ms passes
		// PLAY_MS.
		shadowOf(getMainLooper()).idleFor(1000, MILLISECONDS);
		controller.pause();
		shadowOf(getMainLooper()).idleFor(1000, MILLISECONDS);
		controller.resume();
		shadowOf(getMainLooper()).idleFor(LinearFilePlayer.PLAY_MS - 1500, MILLISECONDS);
		assertEquals(Arrays.asList("onAdDisplayed"), events);

		shadowOf(getMainLooper()).idleFor(1000, MILLISECONDS);
		// The end of the video gives completed and closed, finishes the activity and loads a fresh
		// ad, hence the second onAdAvailable.
		assertEquals(Arrays.asList("onAdDisplayed", "onAdCompleted", "onAdClosed", "onAdAvailable"), events);
		assertTrue(controller.get().isFinishing());
		assertTrue(provider.isAdAvailable());
	}

	@Test
	public void anAdPausedPastTheTimeoutFailsAndFinishesTheActivity() {
		ActivityController<LRActivity> controller = displayAd();
		controller.pause();
		// 10000 ms paused passes the 5000 ms stream timeout. The error brings no completed or
		// closed callback and no new ad, yet the activity still finishes.
		shadowOf(getMainLooper()).idleFor(10000, MILLISECONDS);

		assertEquals(Arrays.asList("onAdDisplayed"), events);
		assertTrue(controller.get().isFinishing());
		assertFalse(provider.isAdAvailable());
	}

	@Test(expected = IllegalStateException.class)
	public void aSecondProviderThrows() {
		new LiveRailAdProvider();
	}
}
