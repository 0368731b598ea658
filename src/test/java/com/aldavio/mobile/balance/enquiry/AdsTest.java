/*
 * Checks which ad block each screen shows, by telling the ad stubs beforehand what to serve. The
 * stubs keep what to serve and the count of shown interstitials in static fields, so a test sets
 * them before launching, and the After method puts them back to no fill. MainScreenTest.launch and
 * CodesScreenTest.open start the screens.
 */
package com.aldavio.mobile.balance.enquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The native ad or its AdMob fallback on both screens, and the interstitials. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class AdsTest {

	/**
	 * Runs after every test, so a fill served by one test never leaks into the next; serve(false)
	 * also resets the count of shown interstitials to 0.
	 */
	@After
	public void noFill() {
		NativeAd.serve(null, null, null, null);
		InterstitialAd.serve(false);
	}

	/**
	 * Reads only the view's own visibility, not that of its parents.
	 */
	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void withNoFillTheAdMobPlaceShowsAndLoads() {
		MainActivity main = MainScreenTest.launch();
		// With no native fill the AdMob block "top" shows and the native block "adfblay" stays
		// hidden.
		assertTrue(shown(main, R.id.top) && !shown(main, R.id.adfblay));
		assertTrue(((AdView) main.findViewById(R.id.adView)).isLoading());

		Deatails details = CodesScreenTest.open(0);
		assertTrue(shown(details, R.id.top) && !shown(details, R.id.adfblay));
		assertTrue(((NativeExpressAdView) details.findViewById(R.id.adView_nat)).isLoading());
	}

	@Test
	public void aFilledNativeAdIsShownAndItsMediaSized() {
		// Served before the screen opens, because the stub's loadAd reads the served ad only when
		// its posted task runs.
		NativeAd.serve("Torch", "Install", new NativeAd.Image("http://moreapps.example/moreapps/icon1.png", 96, 96),
				new NativeAd.Image("http://moreapps.example/moreapps/cover.png", 1200, 628));
		Deatails details = CodesScreenTest.open(0);
		assertTrue(shown(details, R.id.adfblay) && !shown(details, R.id.top));
		assertEquals("Torch", ((TextView) details.findViewById(R.id.native_ad_title)).getText().toString());
		assertEquals("Install", ((TextView) details.findViewById(R.id.native_ad_call_to_action)).getText().toString());
		View media = details.findViewById(R.id.native_ad_media);
		// The media is as wide as the screen: 1080 pixels, since the config asks for 1080dp at
		// mdpi.
		assertEquals(1080, media.getLayoutParams().width);
		// The height keeps the cover's ratio: 1080 × 628 / 1200 = 565.2, which truncates to 565.
		assertEquals(565, media.getLayoutParams().height);

		// A square cover would be as tall as wide: the height is capped at a third of the screen.
		NativeAd.serve("Torch", "Install", new NativeAd.Image("http://moreapps.example/moreapps/icon1.png", 96, 96),
				new NativeAd.Image("http://moreapps.example/moreapps/cover.png", 600, 600));
		MainActivity main = MainScreenTest.launch();
		assertTrue(shown(main, R.id.adfblay) && !shown(main, R.id.top));
		// By ratio the square cover would be 1080 tall, so the value asserted here is the
		// third-of-screen cap instead.
		assertEquals(main.getResources().getDisplayMetrics().heightPixels / 3,
				main.findViewById(R.id.native_ad_media).getLayoutParams().height);
	}

	@Test
	public void aLoadedInterstitialShowsAtOnceAndOnTheAirtelTap() {
		InterstitialAd.serve(true);
		MainActivity main = MainScreenTest.launch();
		// The filled load on launch shows one interstitial at once.
		assertEquals(1, InterstitialAd.shown());

		main.findViewById(R.id.airtel).performClick();
		assertEquals(Deatails.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The Airtel tap shows a second one.
		assertEquals(2, InterstitialAd.shown());
		main.findViewById(R.id.aircel).performClick();
		// The count stays at 2 after the Aircel tap.
		assertEquals(2, InterstitialAd.shown());
	}
}
