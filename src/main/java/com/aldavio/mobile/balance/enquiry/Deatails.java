/*
 * Shows the USSD code list for one operator, picked by the "positionValue" extra, with a native ad
 * above it. onCreate stores that index in the static position_value before it attaches the
 * Details_List adapter, because the adapter reads the field on every call to choose its arrays. It
 * then sets the list's height to the sum of its rows. When the device is online, showNativeAd
 * loads a Facebook native ad into an inflated ad_unit layout, and inflateAd fills it once it
 * loads. If loading fails, the AdMob express ad inside R.id.top is shown and loaded instead.
 */
package com.aldavio.mobile.balance.enquiry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

public class Deatails extends AppCompatActivity {
	TextView topTitle;
	ListView listView;
	/**
	 * Shared with Details_List, which reads it in getCount, getItem, getView and every click
	 * handler. It must be assigned before the adapter is attached. Any value outside 0..7 falls
	 * back to the same arrays and title as 0.
	 */
	public static int position_value;

	private NativeAd nativeAd;
	private LinearLayout adView1;
	private AdChoicesView adChoicesView;
	private RelativeLayout banFbLay, nativeAdContainer;
	private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details);

		Intent intent = getIntent();
		// getExtras() returns null when the intent carries no extras, which throws a
		// NullPointerException here. A bundle that lacks the key yields 0.
		position_value = intent.getExtras().getInt("positionValue");

		listView = findViewById(R.id.list_view2);
		topTitle = findViewById(R.id.titlenameTop);

		listView.setAdapter(new Details_List(this));
		// Must run after setAdapter, because it returns early when the list has no adapter.
		setListViewHeightBasedOnChildren(listView);

		// Runs before any AdMob request, which can only happen later through the Facebook onError
		// fallback.
		MobileAds.initialize(this, ADMOB_APP_ID);

		if (Utils.isConnectingToInternet(getApplicationContext())) {
			showNativeAd();
		}

		// Uses the same index-to-operator order as the arrays in Details_List, so both must change
		// together.
		if (position_value == 0) {
			topTitle.setText("Airtel Balance Check");
		} else if (position_value == 1) {
			topTitle.setText("Aircel Balance Check");
		} else if (position_value == 2) {
			topTitle.setText("BSNL Balance Check");
		} else if (position_value == 3) {
			topTitle.setText("Idea Balance Check");
		} else if (position_value == 4) {
			topTitle.setText("Tata Docomo Balance Check");
		} else if (position_value == 5) {
			topTitle.setText("Telenor Balance Check");
		} else if (position_value == 6) {
			topTitle.setText("Vodafone Balance Check");
		} else if (position_value == 7) {
			topTitle.setText("Reliance Balance Check");
		} else {
			topTitle.setText("Airtel Balance Check");
		}
	}

	private void showNativeAd() {

		nativeAdContainer = findViewById(R.id.ad_container);
		LayoutInflater inflater = LayoutInflater.from(Deatails.this);
		// Inflated with attachToRoot false and then added by hand, so adView1 holds the ad_unit
		// root LinearLayout rather than the container.
		adView1 = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
		nativeAdContainer.addView(adView1);

		nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
		nativeAd.setAdListener(new AdListener() {

			@Override
			public void onError(Ad ad, AdError adError) {
				// Fall back to the AdMob native ad
				try {
					RelativeLayout topLay = findViewById(R.id.top);
					topLay.setVisibility(View.VISIBLE);
					showAdMobNativeAd();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Ignores callbacks for any NativeAd other than the current one.
				if (nativeAd == null || nativeAd != ad) {
					return;
				}
				try {
					banFbLay = findViewById(R.id.adfblay);
					banFbLay.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Unregister last ad
				nativeAd.unregisterView();
				// The previous registration is dropped first, because inflateAd registers adView1
				// again for interaction.
				inflateAd(nativeAd, adView1, Deatails.this);
				nativeAd.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent motionEvent) {
						// Returns false for every event, so touches still reach the ad's own click
						// handling. The ACTION_DOWN branch performs no action.
						switch (motionEvent.getAction()) {
							case MotionEvent.ACTION_DOWN:
								switch (view.getId()) {
									default:
										break;
								}
								break;
						}
						return false;
					}
				});
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});
		// Request an ad
		nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
	}

	public void inflateAd(NativeAd nativeAd, View adView, Context context) {

		LinearLayout adUnit = adView.findViewById(R.id.ad_unit);
		ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
		Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
		nativeAdCallToAction.setBackgroundResource(R.drawable.btn);
		RelativeLayout layout = adView.findViewById(R.id.media);
		adUnit.setVisibility(View.VISIBLE);
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

		nativeAdCallToAction.setVisibility(View.VISIBLE);
		nativeAdTitle.setText(nativeAd.getAdTitle());

		NativeAd.Image adIcon = nativeAd.getAdIcon();
		NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

		NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
		int bannerWidth = adCoverImage.getWidth();
		int bannerHeight = adCoverImage.getHeight();

		// Set the auto height
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

		// Get the width
		int width;
		// The view's width is 0 before the first layout pass, so the screen width is used in that
		// case.
		if (adView.getWidth() > 0) {
			width = adView.getWidth();
		} else {
			width = displayMetrics.widthPixels;
		}

		// The media is scaled to the full width while keeping the cover's aspect ratio. Dividing
		// as double avoids integer truncation, since 1080 / 1200 in int would be 0. Example: width
		// 1080 and a 1200x628 cover give 1080 / 1200 * 628 = 565.2, which becomes 565. The next
		// line caps this at a third of the screen height, which is 640 on a 1920 px screen, so 565
		// stays.
		int adapterHeight = (int) ((double) width / bannerWidth * bannerHeight);
		// set max height

		adapterHeight = Math.min(adapterHeight, displayMetrics.heightPixels / 3);
		nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(width, adapterHeight));
		nativeAdMedia.setNativeAd(nativeAd);
		// Add adChoices icon
		if (adChoicesView == null) {
			adChoicesView = new AdChoicesView(this, nativeAd);
			nativeAdMedia.addView(adChoicesView);
		}

		nativeAd.registerViewForInteraction(adView);
	}

	private void showAdMobNativeAd() {

		NativeExpressAdView adView = this.findViewById(R.id.adView_nat);
		// Each callback only forwards to the superclass, so loading this ad changes no other view.
		adView.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * Sets the list's height to the sum of its measured rows plus the dividers between them.
	 * Example: 3 rows of 100 px with a 2 px divider give 300 + 2 * 2 = 304. Width is passed in
	 * UNSPECIFIED mode, so rows are measured unconstrained even though getWidth() is 0 during
	 * onCreate.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
			return;

		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
		int totalHeight = 0;
		View view = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// The previous row's view is passed back as convertView, so the adapter inflates one
			// view and rebinds it for each position.
			view = listAdapter.getView(i, view, listView);
			if (i == 0)
				view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

}
