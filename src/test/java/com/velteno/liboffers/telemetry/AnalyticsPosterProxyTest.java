/*
 * Checks three things about AnalyticsPosterProxy. Every AnalyticsPoster call is fanned out to each
 * poster in list order, and the four OfferGuiTelemetryHandler callbacks become offer log events. A
 * session start with no posters stays pending. Fake posters are JDK dynamic proxies that append
 * "name.method" to a shared list.
 */
package com.velteno.liboffers.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velteno.liboffers.model.Offer;
import com.velteno.liboffers.model.OfferConfig;
import com.velteno.liboffers.partnerapi.OfferGuiTelemetryHandler;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsPosterProxyTest {

	/**
	 * Both fake posters write here, so the list shows how their calls interleave.
	 */
	private final List<String> calls = new ArrayList<String>();
	private final AnalyticsPosterProxy proxy = new AnalyticsPosterProxy();

	/** A poster that records "name.method" and, for offer events, the index. */
	private AnalyticsPoster poster(final String name) {
		// A call with two arguments appends ":" and the second argument. For example,
		// logCloseEventForOffer(offer, 7) on poster a records "a.logCloseEventForOffer:7".
		return (AnalyticsPoster) Proxy.newProxyInstance(AnalyticsPoster.class.getClassLoader(), new Class<?>[] {AnalyticsPoster.class},
				(p, method, args) -> calls.add(name + "." + method.getName() + (args != null && args.length == 2 ? ":" + args[1] : "")));
	}

	@Test
	public void everyEventReachesEachPosterInListOrder() throws Exception {
		proxy.setPosterImpls(Arrays.asList(poster("a"), poster("b")));
		Offer offer = new Offer();
		offer.setName("Gems");

		// Reflection covers any method added to the interface. isActivatedByOfferConfig is skipped
		// because the proxy throws on it.
		for (Method method : AnalyticsPoster.class.getMethods()) {
			if (method.getName().equals("isActivatedByOfferConfig")) continue;
			Class<?>[] types = method.getParameterTypes();
			Object[] args = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				// Offer parameters get the named offer, int parameters get 7, and the String
				// parameters get "x".
				args[i] = types[i] == Offer.class ? offer : types[i] == int.class ? (Object) 7 : "x";
			}
			calls.clear();
			method.invoke(proxy, args);
			// Only the offer-and-index methods take two arguments, so only they expect the ":7"
			// suffix.
			String index = types.length == 2 ? ":7" : "";
			assertEquals(Arrays.asList("a." + method.getName() + index, "b." + method.getName() + index), calls);
		}

		calls.clear();
		// This assignment compiles only because the proxy also implements
		// OfferGuiTelemetryHandler.
		OfferGuiTelemetryHandler gui = proxy;
		gui.offerWasDisplayedWithIndex(offer, 1);
		gui.offerWasReleasedWithIndex(offer, 2);
		gui.offerWasActivatedWithIndex(offer, 3);
		gui.offerWasClosedWithIndex(offer, 4);
		// Each callback reaches poster a and then poster b with its index before the next callback
		// starts.
		assertEquals(Arrays.asList("a.logDisplayEventForOffer:1", "b.logDisplayEventForOffer:1",
				"a.logReleaseEventForOffer:2", "b.logReleaseEventForOffer:2",
				"a.logActivateEventForOffer:3", "b.logActivateEventForOffer:3",
				"a.logCloseEventForOffer:4", "b.logCloseEventForOffer:4"), calls);
	}

	@Test
	public void aSessionStartWithNoPostersIsKeptPending() {
		// With null posters the following calls must not throw. The pending flag is read directly,
		// which needs the test to sit in the proxy's package.
		proxy.setPosterImpls(null);
		proxy.logSessionStartEvent();
		proxy.logDiplayEventForGUI();
		proxy.flushEvents();

		assertTrue(proxy.pendingSessionStartEvent);
	}

	@Test(expected = IllegalStateException.class)
	public void theProxyHasNoActivationRule() {
		proxy.isActivatedByOfferConfig(new OfferConfig());
	}
}
