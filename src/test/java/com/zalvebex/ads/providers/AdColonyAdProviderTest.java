/*
 * Drives AdColonyAdProvider through three cases: settings missing a zone, a first complete update
 * followed by a repeat, and a display. A listener proxy records the callback names, and the
 * "AdColony" log tag shows which SDK calls were made.
 */
package com.zalvebex.ads.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalvebex.ads.AdManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdColonyAdProviderTest {

	private final List<String> events = new ArrayList<String>();
	private final AdColonyAdProvider provider = new AdColonyAdProvider();
	private final AdManager.Settings settings = new AdManager.Settings();

	@Before
	public void setUp() {
		// Each AdProviderListener callback appends its method name, so events keeps call order.
		provider.setListener((AdProviderListener) Proxy.newProxyInstance(AdProviderListener.class.getClassLoader(),
				new Class<?>[] {AdProviderListener.class}, (p, method, args) -> events.add(method.getName())));
		settings.activity = Robolectric.buildActivity(Activity.class).setup().get();
		settings.adColonyId = "app1";
		settings.adColonyZones = "zone1";
		ShadowLog.clear();
	}

	@Test
	public void incompleteSettingsDoNothing() {
		// Without a zone the settings are incomplete. Nothing is configured, logged or reported,
		// and displayAd returns false.
		settings.adColonyZones = null;
		provider.onSettingsUpdated(settings);

		assertFalse(provider.isAdAvailable());
		assertFalse(provider.displayAd());
		assertEquals(Collections.emptyList(), events);
		assertEquals(Collections.emptyList(), ShadowLog.getLogsForTag("AdColony"));
	}

	@Test
	public void firstCompleteSettingsConfigureOnceAndLaterOnesResume() {
		provider.onSettingsUpdated(settings);
		provider.onSettingsUpdated(settings);

		// A single onAdAvailable shows that availability is reported once, by the first configure,
		// for the one zone.
		assertEquals(Arrays.asList("onAdAvailable"), events);
		assertEquals(2, ShadowLog.getLogsForTag("AdColony").size());
		// The provider passes "store:google" as client options, and the zone string becomes a
		// one-element zone list.
		assertEquals("configure store:google app app1 zones [zone1]", ShadowLog.getLogsForTag("AdColony").get(0).msg);
		// The repeated update only resumes the SDK and does not configure it again.
		assertEquals("resume", ShadowLog.getLogsForTag("AdColony").get(1).msg);
		assertTrue(provider.isAdAvailable());
	}

	@Test
	public void displayAdReportsDisplayedCompletedAndClosed() {
		provider.onSettingsUpdated(settings);
		events.clear();

		// The video ad reports start and finish inside show, so all three callbacks arrive before
		// displayAd returns.
		assertTrue(provider.displayAd());
		assertEquals(Arrays.asList("onAdDisplayed", "onAdCompleted", "onAdClosed"), events);
	}
}
