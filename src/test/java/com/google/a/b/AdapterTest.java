package com.google.a.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final com.google.a.b.a.a adapter = new com.google.a.b.a.a();
	/**
	 * Filled by every listener() proxy; tests compare it whole, so the order and count of relayed
	 * calls matter.
	 */
	private final List<String> heard = new ArrayList<String>();

	/** A listener of the given type that notes each call and whether its source is the adapter. */
	private <T> T listener(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			// Each call is noted as the method name, then " from another" when the first argument
			// is not the adapter, then any second argument: an error code as its number, anything
			// else as its class's simple name; a content mapper of class a_2.b gives "a b".
			heard.add(method.getName() + (args[0] == adapter ? "" : " from another")
					+ (args.length > 1 ? " " + (args[1] instanceof Integer ? args[1] : args[1].getClass().getSimpleName()) : ""));
			return null;
		}));
	}

	/** A mediation request; null, 0 and -1 leave a value unset. */
	private static com.google.android.gms.ads.d.l request(Date date, int gender, Set<String> keywords, Location location,
			int childDirected, boolean testing) {
		// Picked by the called method's first letter: a() gives the date, b() the gender, e() the
		// child-directed value, f() testing, g() false, h() null, and i() and j() true.
		Object[] answers = { date, gender, keywords, location, childDirected, testing, false, null, true, true };
		return (com.google.android.gms.ads.d.l) Proxy.newProxyInstance(AdapterTest.class.getClassLoader(),
				new Class<?>[] { com.google.android.gms.ads.d.l.class },
				(proxy, method, args) -> answers[method.getName().charAt(0) - 'a']);
	}

	private static Bundle bundle(String key, String value) {
		Bundle bundle = new Bundle();
		bundle.putString(key, value);
		return bundle;
	}

	/**
	 * Loads a 320x50 banner whose server parameters carry pubid "unit-1", and returns the request
	 * that the stub AdView kept on load.
	 */
	private c_2 bannerRequest(com.google.android.gms.ads.d.a_2 request, Bundle extras) {
		adapter.a(context, listener(com.google.android.gms.ads.d.d.class), bundle("pubid", "unit-1"), new d_2(320, 50),
				request, extras);
		return ((AdView) adapter.d()).request;
	}

	@Test
	public void aBannerRequestHasTheSizeUnitAndSetValuesAndTheNoFillIsRelayed() {
		Location here = new Location("gps");
		Date birthday = new Date(0);
		c_2 request = bannerRequest(request(birthday, 2, new HashSet<String>(Arrays.asList("snow", "lights")), here, 1, true),
				bundle("extra", "x"));

		AdView view = (AdView) adapter.d();
		// d_2 answers the width from b() and the height from a().
		assertEquals(320, view.size.b());
		assertEquals(50, view.size.a());
		assertEquals("unit-1", view.adUnitId);
		assertSame(birthday, request.birthday);
		assertEquals(2, request.gender);
		assertEquals(new HashSet<String>(Arrays.asList("snow", "lights")), request.keywords);
		assertSame(here, request.location);
		assertTrue(request.childDirected);
		// The testing flag adds exactly one test device.
		assertEquals(1, request.testDevices.size());
		Bundle extras = request.networkExtras.get(com.google.a.b.a.a.class);
		assertEquals("x", extras.getString("extra"));
		// The adapter adds the server's pubid to the network extras, next to the caller's "extra".
		assertEquals("unit-1", extras.getString("pubid"));
		// The stub's immediate no fill is relayed once, as a(adapter, 3).
		assertEquals(Collections.singletonList("a 3"), heard);
	}

	@Test
	public void unsetValuesStayUnsetAndChildDirectedZeroIsFalse() {
		c_2 request = bannerRequest(request(null, 0, null, null, -1, false), null);
		assertNull(request.birthday);
		assertEquals(0, request.gender);
		assertTrue(request.keywords.isEmpty());
		assertNull(request.location);
		// -1 leaves childDirected null; the last assertion shows that 0 gives false.
		assertNull(request.childDirected);
		assertTrue(request.testDevices.isEmpty());
		assertEquals("unit-1", request.networkExtras.get(com.google.a.b.a.a.class).getString("pubid"));

		assertFalse(bannerRequest(request(null, 0, null, null, 0, false), null).childDirected);
	}

	@Test
	public void bannerAndInterstitialEventsAreRelayedOneToOne() {
		bannerRequest(request(null, 0, null, null, -1, false), null);
		com.google.android.gms.ads.a_2 banner = ((AdView) adapter.d()).listener;
		adapter.a(context, listener(com.google.android.gms.ads.d.f.class), bundle("pubid", "unit-2"),
				request(null, 0, null, null, -1, false), null);
		// adapter.b is the stub interstitial, and its listener is the adapter's relay.
		com.google.android.gms.ads.a_2 interstitial = adapter.b.listener;
		for (com.google.android.gms.ads.a_2 relay : Arrays.asList(banner, interstitial)) {
			relay.a();
			relay.b();
			relay.c();
			relay.d();
			relay.e();
		}
		// The two no-fills from the loads come first; after that, each relay call a() to e()
		// reaches the listener method of the same name.
		assertEquals(Arrays.asList("a 3", "a 3", "a", "b", "c", "d", "e", "a", "b", "c", "d", "e"), heard);
		assertEquals("unit-2", adapter.b.adUnitId);

		adapter.e();
		assertTrue(adapter.b.showRequested);
	}

	@Test
	public void nativeEventsDropTheFirstAndShiftTheRest() {
		adapter.a(context, listener(com.google.android.gms.ads.d.h.class), bundle("pubid", "unit-3"),
				request(null, 0, null, null, -1, false), null);
		// The native loader sits in the adapter's private field c.
		b_2 loader = ReflectionHelpers.getField(adapter, "c");
		assertEquals("unit-3", loader.builder.adUnitId);
		com.google.android.gms.ads.a_2 relay = loader.builder.listener;
		// One relay object is the ad listener and both native listeners.
		assertSame(relay, loader.builder.appInstallListener);
		assertSame(relay, loader.builder.contentListener);
		relay.a();
		relay.b();
		relay.c();
		relay.d();
		relay.e();
		loader.builder.contentListener.a(contentAd());
		// relay.a() is not passed on, and b() to e() arrive as a() to d(), so relay.c() is heard
		// as "b"; the content ad arrives as a(adapter, mapper).
		assertEquals(Arrays.asList("a 3", "a", "b", "c", "d", "a b"), heard);
	}

	@Test
	public void destroyDropsWhatTheAdapterHeld() {
		bannerRequest(request(null, 0, null, null, -1, false), null);
		AdView view = (AdView) adapter.d();
		adapter.a(context, listener(com.google.android.gms.ads.d.f.class), new Bundle(), request(null, 0, null, null, -1, false), null);
		// a() destroys the banner view and drops both the banner and the interstitial.
		adapter.a();
		assertTrue(view.destroyed);
		assertNull(adapter.d());
		assertNull(adapter.b);
		// f() still answers after destroy.
		assertEquals(1, adapter.f().getInt("capabilities"));
	}

	private static com.google.android.gms.ads.b.e contentAd() {
		return new com.google.android.gms.ads.b.e() {
			public CharSequence b() { return "headline"; }
			public List<Drawable> c() { return Collections.<Drawable>emptyList(); }
			public CharSequence d() { return "body"; }
			public Drawable e() { return new ColorDrawable(); }
			public CharSequence f() { return "install"; }
			public CharSequence g() { return "advertiser"; }
		};
	}

	@Test
	public void theNativeMappersCopyTheAdAndTrackOnlyANativeAdView() {
		com.google.android.gms.ads.b.d ad = new com.google.android.gms.ads.b.d() {
			public CharSequence b() { return "headline"; }
			public List<Drawable> c() { return Collections.<Drawable>emptyList(); }
			public CharSequence d() { return "body"; }
			public Drawable e() { return new ColorDrawable(); }
			public CharSequence f() { return "install"; }
			public Double g() { return 4.5; }
			public CharSequence h() { return "store"; }
			public CharSequence i() { return "free"; }
		};
		// a_2.a copies an app-install ad d and a_2.b copies a content ad e.
		a_2.a appInstall = new a_2.a(ad);
		assertEquals("headline", appInstall.headline);
		assertEquals(4.5, appInstall.starRating, 0);
		assertEquals("free", appInstall.price);
		assertTrue(appInstall.overrideClick);
		a_2.b content = new a_2.b(contentAd());
		assertEquals("advertiser", content.advertiser);
		assertEquals("install", content.callToAction);

		com.google.android.gms.ads.b.c adView = new com.google.android.gms.ads.b.c(RuntimeEnvironment.getApplication());
		// A plain View gets nothing and raises no error; only the native ad view c is handed the
		// ad, through c.a(Object).
		appInstall.a(new View(RuntimeEnvironment.getApplication()));
		appInstall.a(adView);
		assertSame(ad, adView.nativeAd);
	}
}
