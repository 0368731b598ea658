/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that is not rebuilt here:
 * no served version has the members that the app calls. Like the SDK with no ad to give, it answers
 * no fill, unless a test's own call gives it an ad to serve.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class NativeAd implements Ad {
	public enum MediaCacheFlag {
		ALL
	}

	public static class Image {
		private final String url;
		private final int width;
		private final int height;

		public Image(String url, int width, int height) {
			this.url = url;
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}

	private static NativeAd served;
	private AdListener listener;
	private String title;
	private String callToAction;
	private Image icon;
	private Image cover;

	/**
	 * The context and placement ID are ignored, whereas the SDK requests the ad for that
	 * placement.
	 */
	public NativeAd(Context context, String placementId) {
	}

	/** For a test's own call only: the ad that later loads fill with; a null title means no fill. */
	public static void serve(String title, String callToAction, Image icon, Image cover) {
		served = new NativeAd(null, null);
		served.title = title;
		served.callToAction = callToAction;
		served.icon = icon;
		served.cover = cover;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Answers later, on the main thread, as the SDK does. */
	public void loadAd(MediaCacheFlag flag) {
		// The cache flag is ignored here, so nothing is prefetched, unlike the SDK, which caches
		// the media the flag names.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (served == null || served.title == null) {
					listener.onError(NativeAd.this, new AdError());
					return;
				}
				title = served.title;
				callToAction = served.callToAction;
				icon = served.icon;
				cover = served.cover;
				listener.onAdLoaded(NativeAd.this);
			}
		});
	}

	public String getAdTitle() {
		return title;
	}

	public String getAdCallToAction() {
		return callToAction;
	}

	public Image getAdIcon() {
		return icon;
	}

	public Image getAdCoverImage() {
		return cover;
	}

	public static void downloadAndDisplayImage(Image image, ImageView view) {
		Picasso.with(view.getContext()).load(image.url).into(view);
	}

	/** The SDK would open the ad on a tap of the registered view; the stand-in does nothing. */
	public void registerViewForInteraction(View view) {
	}

	public void unregisterView() {
	}

	/**
	 * The listener is dropped, whereas the SDK passes touches on the registered view to it.
	 */
	public void setOnTouchListener(View.OnTouchListener listener) {
	}
}
