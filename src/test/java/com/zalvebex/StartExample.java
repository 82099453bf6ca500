/*
 * Runs four sections against one Robolectric activity. They cover the Unity plug-in's BrandConnect
 * and offer-wall calls, and offer telemetry through AnalyticsPosterProxy with one printing poster.
 * They also cover the terms sentence with and without a downloaded EULA, and an ad shown by each
 * of the AdColony and LiveRail providers. The LiveRail section advances the main looper by hand,
 * because its ad loads and plays on tasks posted there.
 */
package com.zalvebex;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.supersonic.SuperSonicPlugin;
import com.unity3d.player.UnityPlayer;
import com.velteno.liboffers.model.Offer;
import com.velteno.liboffers.telemetry.AnalyticsPoster;
import com.velteno.liboffers.telemetry.AnalyticsPosterProxy;
import com.velteno.libterms.model.TermsConfig;
import com.velteno.libterms.utils.LocalisationResourceUtils;
import com.zalvebex.ads.AdManager;
import com.zalvebex.ads.providers.AdColonyAdProvider;
import com.zalvebex.ads.providers.AdProviderListener;
import com.zalvebex.ads.providers.LRActivity;
import com.zalvebex.ads.providers.LiveRailAdProvider;
import com.zalvebex.fuseapi.FuseAPI;
import com.zalvebex.lr.library.player.LinearFilePlayer;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start example: plays the host of each part (the Unity game, the app using the offers and
 * terms libraries, the app showing ads) and prints what comes back. The README's start command runs
 * it; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	/** A listener or poster that prints each call it gets. */
	private static <T> T printer(final Class<T> type, final String name) {
		// The handler returns null, so the printer only suits methods returning void or an object.
		// Calling isActivatedByOfferConfig would fail when unboxing the result.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, method, args) -> {
			String offer = args != null && args.length > 0 && args[0] instanceof Offer ? " " + ((Offer) args[0]).getName() : "";
			System.out.println(name + ": " + method.getName() + offer);
			return null;
		}));
	}

	@Test
	public void run() {
		// Streams each log line to standard output as it is written, so library output appears
		// under the section headings.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		System.out.println("== Unity plug-in");
		// Set before the first plug-in call; SuperSonicPluginTest expects no Unity messages while
		// this is null.
		UnityPlayer.currentActivity = activity;
		SuperSonicPlugin plugin = SuperSonicPlugin.instance();
		plugin.initializeBrandConnect("appKey", "player42", true, "{\"level\":\"3\",\"country\":\"GB\"}");
		plugin.showBrandConnect();
		plugin.showOfferWall("appKey", "player42", true, "{\"level\":\"3\",\"country\":\"GB\"}");
		plugin.applicationPaused();
		plugin.applicationResumed();
		plugin.release();

		System.out.println("== Offers telemetry");
		AnalyticsPosterProxy proxy = new AnalyticsPosterProxy();
		// One printing poster, so each proxy event prints a single line such as "poster:
		// logDisplayEventForOffer Gem pack".
		proxy.setPosterImpls(Collections.singletonList(printer(AnalyticsPoster.class, "poster")));
		Offer offer = new Offer();
		offer.setName("Gem pack");
		proxy.offerWasDisplayedWithIndex(offer, 0);
		proxy.offerWasClosedWithIndex(offer, 0);
		proxy.logSessionStartEvent();

		System.out.println("== Terms text");
		// The first call prints the local URLs; the second, with only the EULA set, swaps just the
		// EULA link.
		System.out.println(LocalisationResourceUtils.getTermsString(null, activity, activity.getPackageName()));
		TermsConfig termsConfig = new TermsConfig();
		termsConfig.setEula("https://downloads.example.com/eula");
		System.out.println(LocalisationResourceUtils.getTermsString(termsConfig, activity, activity.getPackageName()));

		System.out.println("== Ad providers");
		// These feed the LiveRail video id, which LiveRailAdProviderTest builds as package plus
		// app name plus ".android", so they must be set before onSettingsUpdated.
		FuseAPI.packageName = activity.getPackageName();
		FuseAPI.appName = "Example";
		AdManager.Settings settings = new AdManager.Settings();
		settings.activity = activity;
		settings.adColonyId = "adcolony-app";
		settings.adColonyZones = "zone-1";
		settings.liveRailId = "liverail-publisher";

		AdColonyAdProvider adColony = new AdColonyAdProvider();
		adColony.setListener(printer(AdProviderListener.class, "AdColony listener"));
		// Complete AdColony settings configure the SDK and report availability at once, so
		// displayAd can follow without a looper step.
		adColony.onSettingsUpdated(settings);
		adColony.displayAd();

		LiveRailAdProvider liveRail = new LiveRailAdProvider();
		liveRail.setListener(printer(AdProviderListener.class, "LiveRail listener"));
		liveRail.onSettingsUpdated(settings);
		// Runs the posted AdLoaded task, so the LiveRail ad is available before displayAd.
		shadowOf(getMainLooper()).idle();
		liveRail.displayAd();
		// displayAd only starts an intent. Building and resuming the LRActivity it names is what
		// starts playback.
		Robolectric.buildActivity(LRActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
		// Playing for PLAY_MS runs the file to its end, which closes the activity and loads the
		// next ad.
		shadowOf(getMainLooper()).idleFor(LinearFilePlayer.PLAY_MS, MILLISECONDS);
	}
}
