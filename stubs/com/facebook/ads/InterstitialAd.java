/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that is not rebuilt here:
 * no served version has the members that the app calls. Like the SDK with no ad to give, it answers
 * no fill, unless a test's own call gives it an ad to serve.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private static boolean fill;
	private static int shown;
	private InterstitialAdListener listener;
	private boolean loaded;

	/**
	 * Both arguments are ignored here, whereas the SDK loads the ad for this placement ID.
	 */
	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	/** Answers later, on the main thread, as the SDK does. */
	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = fill;
				if (listener != null && loaded) {
					listener.onAdLoaded(InterstitialAd.this);
				} else if (listener != null) {
					listener.onError(InterstitialAd.this, new AdError());
				}
			}
		});
	}

	/** Shows a loaded ad once; the stand-in only counts it. */
	public boolean show() {
		// The listener never gets onInterstitialDisplayed or onInterstitialDismissed here, though
		// the SDK calls both around a shown ad.
		if (!loaded) {
			return false;
		}
		loaded = false;
		shown++;
		return true;
	}

	/** For a test's own call only: whether later loads fill; the count of shown ads starts again. */
	public static void serve(boolean fill) {
		InterstitialAd.fill = fill;
		shown = 0;
	}

	public static int shown() {
		return shown;
	}
}
