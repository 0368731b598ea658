/*
 * Home screen for a balance-enquiry app: eight operator logos each start Deatails with that
 * operator's index 0–7, and four of them also try to show a full-screen ad. When a connection is
 * present, a background task downloads an app catalogue as JSON and sorts its entries into static
 * lists by group name. The back key opens a nine-slot "more apps" dialog that is filled from the
 * TOP3 list. Ads come from two networks: a Facebook interstitial is preferred when one has loaded,
 * with AdMob as the fallback. A Facebook native ad falls back to an AdMob banner when it fails to
 * load. The activity is itself the Facebook interstitial listener, so those callbacks set
 * isFbAdLoaded, which the click handlers read.
 */
package com.aldavio.mobile.balance.enquiry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements InterstitialAdListener{
	ListView listView;
	/**
	 * Catalogue groups other than TOP3, FULL SCREEN ADS and FULL, each wrapped as a model with its
	 * items; onCreate replaces it with a new empty list before the download starts.
	 */
	public static ArrayList<AppModelRetroFit> appModel;
	/**
	 * Entries of the TOP3 group, sorted through Utils.sort after parsing; the apps dialog uses
	 * them only when there are at least nine.
	 */
	public static ArrayList<Item> top3;
	/**
	 * Entries of the FULL SCREEN ADS group; onPostExecute scans them for the first app not yet
	 * installed.
	 */
	public static ArrayList<Item> full_screen;
	/**
	 * Entries of the group named exactly FULL.
	 */
	public static ArrayList<Item> ads;
	JSONArray jsonarray,jsonarray1;
	String jsonString;
	JSONObject jsonobject;
	SharedPreferences app_Preferences1;
	/**
	 * Working list for the current catalogue group; the parse loop gives it a new list for every
	 * group, so each model keeps its own items.
	 */
	public static ArrayList<Item> item;
	/**
	 * Maps a group name to one item; later puts for the same name overwrite earlier ones, so the
	 * last item of each group is kept.
	 */
	public static HashMap<String, Item> allValues;
	/**
	 * Package and category of the first uninstalled full-screen entry; they stay as they were
	 * (null on a first run) when every entry is installed or the list is empty.
	 */
	public static String full_pack, fullAd1;
	/**
	 * Connectivity snapshot taken once in onCreate; the apps dialog and its slot handlers use this
	 * value and do not check again.
	 */
	public static Boolean isInternetPresent;
	RelativeLayout layout,ad1;
	private InterstitialAd interstitial;
	AdView ban_adView;
	private LinearLayout adView1;
	/**
	 * Set by the operator taps that try to show an ad; once true, onError no longer takes its
	 * one-time fallback branch.
	 */
	boolean isBtnClick =false;
	private RelativeLayout banFbLay;

	/**
	 * True once a Facebook interstitial has loaded and false after any Facebook error; the click
	 * handlers use it to choose between the two networks.
	 */
	boolean isFbAdLoaded = false;
	/**
	 * Limits the fallback in onError to the first Facebook error.
	 */
	boolean checkError = false;
	boolean isAdShown = false;

	private NativeAd nativeAd;
	private RelativeLayout nativeAdContainer;
	private AdChoicesView adChoicesView;
	public static  final String innerstialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

	private com.facebook.ads.InterstitialAd interstitialAd_fb;
	com.facebook.ads.AdView fb_adview;
	private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";


	ImageView App1,App2,App3,App4,App5,App6,App7,App8,App9;
	Button cancel,exit;
	ImageView Airtel,Aircel,Bsnl,Idea,Tata_Docomo,Telenor,Vodafone,Reliance;

	/**
	 * Builds a Facebook interstitial with this activity as listener and starts loading it, so
	 * onAdLoaded or onError is called later.
	 */
	private void loadInterstitialAdFB(){
		interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), innerstialIDFB);
		interstitialAd_fb.setAdListener(this);
		interstitialAd_fb.loadAd();
	}

	/**
	 * The static lists have to exist before DownloadJSON starts, because its background thread
	 * adds to them.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);


		Airtel = findViewById(R.id.airtel);
		Aircel = findViewById(R.id.aircel);
		Bsnl = findViewById(R.id.bsnl);
		Idea = findViewById(R.id.idea);
		Tata_Docomo = findViewById(R.id.docomo);
		Telenor = findViewById(R.id.telenor);
		Vodafone = findViewById(R.id.vodafone);
		Reliance = findViewById(R.id.reliance);
		ad1 = findViewById(R.id.top);

		// The result is kept in the static field for the dialog, and it also decides whether the
		// catalogue is fetched at all.
		isInternetPresent = Utils.isConnectingToInternet(getApplicationContext());
		allValues = new HashMap<String, Item> ();
		appModel = new ArrayList<AppModelRetroFit>();
        top3= new ArrayList<>();
		full_screen = new ArrayList<Item>();
		ads = new ArrayList<Item>();
		
		// When offline, the catalogue is never fetched, so the lists stay empty and the dialog
		// falls back to its fixed packages.
		if(isInternetPresent){
			new DownloadJSON().execute();
		}
		
		// The rate prompt appears only when Splash.posi is between 3 and 25 inclusive; for example
		// 3 and 25 show it, while 2 or 26 do not.
		if (Splash.posi>=3 && Splash.posi<=25) {
			showDialog();
		}

		Airtel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The details screen is started first, and only then is an ad tried, so it can
				// appear over the new screen.
				Intent intent = new Intent(getApplicationContext(), Deatails.class);
				intent.putExtra("positionValue", 0);
				intent.putExtra("simname", 0);
				startActivity(intent);

				isBtnClick = true;
				// A loaded Facebook ad is shown and then replaced with a fresh instance, so a
				// later tap has one loading; otherwise AdMob is tried, and it shows only if its
				// own ad has loaded.
				if(isFbAdLoaded){
					interstitialAd_fb.show();
					interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), innerstialIDFB);
					interstitialAd_fb.loadAd();
				}else{
					displayInterstitial();
				}
			}
		});

		// Aircel, Tata Docomo, Telenor and Reliance open the details screen without trying any ad.
		Aircel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Deatails.class);
				intent.putExtra("positionValue", 1);
				intent.putExtra("simname", 1);
				startActivity(intent);

			}
		});

		Bsnl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Deatails.class);
				intent.putExtra("positionValue", 2);
				intent.putExtra("simname", 2);
				startActivity(intent);

				isBtnClick = true;
				if(isFbAdLoaded){
					interstitialAd_fb.show();
					interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), innerstialIDFB);
					interstitialAd_fb.loadAd();
				}else{
					displayInterstitial();
				}
			}
		});

		Idea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Deatails.class);
				intent.putExtra("positionValue", 3);
				intent.putExtra("simname", 3);
				startActivity(intent);

				isBtnClick = true;
				if(isFbAdLoaded){
					interstitialAd_fb.show();
					interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), innerstialIDFB);
					interstitialAd_fb.loadAd();
				}else{
					displayInterstitial();
				}
			}
		});

		Tata_Docomo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Deatails.class);
				intent.putExtra("positionValue", 4);
				intent.putExtra("simname", 4);
				startActivity(intent);
			}
		});

		Telenor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Deatails.class);
				intent.putExtra("positionValue", 5);
				intent.putExtra("simname", 5);
				startActivity(intent);
			}
		});

		Vodafone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Deatails.class);
				intent.putExtra("positionValue", 6);
				intent.putExtra("simname", 6);
				startActivity(intent);

				isBtnClick = true;
				if(isFbAdLoaded){
					interstitialAd_fb.show();
					interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), innerstialIDFB);
					interstitialAd_fb.loadAd();
				}else{
					displayInterstitial();
				}

			}
		});

		Reliance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Deatails.class);
				intent.putExtra("positionValue", 7);
				intent.putExtra("simname", 7);
				startActivity(intent);
			}
		});


		// The SDK is initialised before the interstitial below is built and its first request is
		// sent.
		MobileAds.initialize(MainActivity.this, ADMOB_APP_ID);

		try{
			interstitial = new InterstitialAd(MainActivity.this);
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		}catch(Exception e){

		}

		// After each AdMob interstitial closes, a new request is sent so that displayInterstitial
		// has an ad ready for the next tap.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

			}
			@Override
			public void onAdClosed() {
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);

			}

		});

		// Connectivity is checked again here instead of reusing isInternetPresent.
		if(Utils.isConnectingToInternet(getApplicationContext())){
			showNativeAd();
		}

		loadInterstitialAdFB();


	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Each link is started inside a try block, so a device with no handler for the intent ignores
	 * the tap; ids not listed here go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
			case R.id.menu_share:
				try {
					startActivity(getDefaultIntent());
				} catch (Exception e) {

				}
				break;
			case R.id.terms:
				try {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("http://moreapps.example/moreapps/swifttermsandconditions.html")));
					startActivity(i);
				} catch (Exception e) {
				}
				break;
			case R.id.privicy:
				try {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("http://moreapps.example/moreapps/prank_privacypolicy.html")));
					startActivity(i);
				} catch (Exception e) {
				}

				break;

			case R.id.likeus:
				try {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://www.facebook.com/ExampleDeveloper")));
					startActivity(i);
				} catch (Exception e) {
				}
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Plain-text send intent whose subject and body carry the store link, so the chooser offers
	 * any app that shares text.
	 */
	private Intent getDefaultIntent() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "SimBalance and Offers");
		intent.putExtra(Intent.EXTRA_TEXT, "Download SimBalance and Offers App from Google Play : "+"https://play.google.com/store/apps/details?id=com.bankapp.bank.balance.enquiry");
		return intent;
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}

	/**
	 * A Facebook failure clears isFbAdLoaded so that taps fall back to AdMob; the showAd branch
	 * runs at most once, and only before any ad-showing operator tap.
	 */
	@Override
	public void onError(Ad ad, AdError adError) {
		isFbAdLoaded = false;
		if(!checkError && !isBtnClick)
		{
			if(Utils.isConnectingToInternet(getApplicationContext())){
				showAd();
			}
			checkError = true;
		}
	}

	/**
	 * Only records isAdShown the first time it is called; calls after that change nothing.
	 */
	private void showAd(){
		if(!isAdShown){
			try{
				isAdShown = true;
			}catch(Exception e){

			}
		}
	}

	/**
	 * The Facebook interstitial is shown as soon as it loads, then replaced by a new loading
	 * instance; isFbAdLoaded stays true after it has been shown.
	 */
	@Override
	public void onAdLoaded(Ad ad) {
		interstitialAd_fb.show();
		isFbAdLoaded = true;

		interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(),
				innerstialIDFB);
		interstitialAd_fb.loadAd();
	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

	/**
	 * Shows the AdMob interstitial only if it has finished loading; otherwise the call does
	 * nothing and nothing is queued.
	 */
	public void displayInterstitial() {
		if(interstitial.isLoaded()){
			interstitial.show();
		}
	}

	/**
	 * The ad_unit layout is inflated into the container before the request is sent, so inflateAd
	 * has views to fill when the load callback arrives.
	 */
	private void showNativeAd() {
		nativeAdContainer = findViewById(R.id.ad_container);

		LayoutInflater inflater = LayoutInflater.from(this);
		adView1 = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
		nativeAdContainer.addView(adView1);

		nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");
		nativeAd.setAdListener(new com.facebook.ads.AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {

				try{
					// When the native ad fails, the top layout is made visible and an AdMob banner
					// is loaded in its place; any exception here is only logged.
					ad1.setVisibility(View.VISIBLE);
					ban_adView = findViewById(R.id.adView);
					AdRequest adRequest = new AdRequest.Builder().build();
					ban_adView.loadAd(adRequest);
				}catch(Exception e){

					try {
						e.printStackTrace();
					}catch (Exception exception){
						exception.printStackTrace();
					}
				}

			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Ignores callbacks that belong to any ad object other than the current one.
				if (nativeAd == null || nativeAd != ad) {
					return;
				}

				try{
					banFbLay = findViewById(R.id.adfblay);
					banFbLay.setVisibility(View.VISIBLE);
				}catch(Exception e){
					e.printStackTrace();

				}



				// Clears the earlier registration before inflateAd registers the view again.
				nativeAd.unregisterView();

				inflateAd(nativeAd, adView1, MainActivity.this);

				// The listener always returns false, so touches still reach the ad's own click
				// handling; its ACTION_DOWN branch takes no action.
				nativeAd.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent motionEvent) {
						switch (motionEvent.getAction()) {
							case MotionEvent.ACTION_DOWN:
								switch (view.getId()) {
									case R.id.native_ad_call_to_action:
										break;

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

		nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);

	}


	/**
	 * Fills the inflated views with the ad's title, call-to-action and icon, sizes the media view
	 * from the cover image, and registers the whole view for clicks.
	 */
	public void inflateAd(NativeAd nativeAd, View adView, Context context) {

		LinearLayout ad_unit = adView.findViewById(R.id.ad_unit);
		ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
		Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

		nativeAdCallToAction.setBackgroundResource(R.drawable.btn);

		RelativeLayout layout = adView.findViewById(R.id.media);

		ad_unit.setVisibility(View.VISIBLE);


		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		nativeAdCallToAction.setVisibility(View.VISIBLE);
		nativeAdTitle.setText(nativeAd.getAdTitle());


		// Download and display the ad icon.
		NativeAd.Image adIcon = nativeAd.getAdIcon();
		NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);



		// Size the media view from the cover image and display it.
		NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
		// Media height is width × cover height ÷ cover width, capped at a third of the screen
		// height; with width 1080 and a 1200×628 cover it is 565, under a 640 cap on a 1920-pixel
		// screen.
		int bannerWidth = adCoverImage.getWidth();
		int bannerHeight = adCoverImage.getHeight();

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// A view that has not been laid out yet reports width 0, so the screen width is used
		// instead; a cover width of 0 gives an infinite ratio, which the cap reduces to a third of
		// the screen height.
		int width = (adView.getWidth() > 0) ? adView.getWidth() : metrics.widthPixels;
		nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(
				width,
				Math.min((int)((double) width / bannerWidth * bannerHeight), metrics.heightPixels / 3)));
		nativeAdMedia.setNativeAd(nativeAd);

		// Add adChoices icon
		if (adChoicesView == null) {
			// Created only once per activity, so inflating again does not add a second AdChoices
			// icon.
			adChoicesView = new AdChoicesView(this, nativeAd);
			nativeAdMedia.addView(adChoicesView);
		}

		// Register the whole ad view to listen for clicks.
		nativeAd.registerViewForInteraction(adView);
	}


	/**
	 * Loads the AdMob express view adView_nat with a default request; each listener override only
	 * calls the superclass.
	 */
	private void showAdMobNativeAd() {
		NativeExpressAdView adView = findViewById(R.id.adView_nat);
		adView.setAdListener(new AdListener(){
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
	 * The dialog cannot be dismissed by back or an outside touch; only its cancel and exit buttons
	 * close it.
	 */
	public void showAppsDialog() {
		final Dialog dialog = new Dialog(MainActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.moreapps);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		
		App1 = dialog.findViewById(R.id.app1);
		App2 = dialog.findViewById(R.id.app2);
		App3 = dialog.findViewById(R.id.app3);
		App4 = dialog.findViewById(R.id.app4);
		App5 = dialog.findViewById(R.id.app5);
		App6 = dialog.findViewById(R.id.app6);
		App7 = dialog.findViewById(R.id.app7);
		App8 = dialog.findViewById(R.id.app8);
		App9 = dialog.findViewById(R.id.app9);
		cancel = dialog.findViewById(R.id.cancel);
		exit = dialog.findViewById(R.id.exit);

		// Images are taken from each TOP3 entry's desc field only when online with at least nine
		// entries; otherwise the slots keep the images from the layout.
		if (isInternetPresent) {
			if(top3.size()<9){

			}else{
				Picasso.with(getApplicationContext()).load(top3.get(0).getDesc()).into(App1);
				Picasso.with(getApplicationContext()).load(top3.get(1).getDesc()).into(App2);
				Picasso.with(getApplicationContext()).load(top3.get(2).getDesc()).into(App3);
				Picasso.with(getApplicationContext()).load(top3.get(3).getDesc()).into(App4);
				Picasso.with(getApplicationContext()).load(top3.get(4).getDesc()).into(App5);
				Picasso.with(getApplicationContext()).load(top3.get(5).getDesc()).into(App6);
				Picasso.with(getApplicationContext()).load(top3.get(6).getDesc()).into(App7);
				Picasso.with(getApplicationContext()).load(top3.get(7).getDesc()).into(App8);
				Picasso.with(getApplicationContext()).load(top3.get(8).getDesc()).into(App9);
			}
			
		}
		// One animation instance is shared by all nine slots.
		Animation zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
		App1.setAnimation(zoomin);
		App2.setAnimation(zoomin);
		App3.setAnimation(zoomin);
		App4.setAnimation(zoomin);
		App5.setAnimation(zoomin);
		App6.setAnimation(zoomin);
		App7.setAnimation(zoomin);
		App8.setAnimation(zoomin);
		App9.setAnimation(zoomin);

		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Exit sends the user to the home screen and then kills this process.
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(startMain);
				try {
					android.os.Process.killProcess(android.os.Process.myPid());
				} catch (Exception e) {
				}
				finish();

			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}
		});

		App1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Offline, or with fewer than 9 TOP3 entries, each slot opens a fixed package instead
				// of a TOP3 entry.
				if (isInternetPresent && top3.size() >= 9) {
					move_to_int(top3.get(0).getPackageName());
				} else {
					move_to_int("com.example.publisher.callernameannouncer");
				}
			}
		});
		// Slots 2 to 9 follow the same rule, using TOP3 entries 1 to 8.
		App2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isInternetPresent && top3.size() >= 9) {
					move_to_int(top3.get(1).getPackageName());
				} else {
					move_to_int("com.example.publisher.gpsroutefinder");
				}
			}
		});
		App3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isInternetPresent && top3.size() >= 9) {
					move_to_int(top3.get(2).getPackageName());
				} else {
					move_to_int("com.example.publisher.flowerphotoframes");
				}
			}
		});
		App4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isInternetPresent && top3.size() >= 9) {
					move_to_int(top3.get(3).getPackageName());
				} else {
					move_to_int("com.example.publisher.fingerprintbloodpressureprank");
				}
			}
		});
		App5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isInternetPresent && top3.size() >= 9) {
					move_to_int(top3.get(4).getPackageName());
				} else {
					move_to_int("com.example.publisher.callerlocation");
				}
			}
		});
		App6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isInternetPresent && top3.size() >= 9) {
					move_to_int(top3.get(5).getPackageName());
				} else {
					move_to_int("com.example.publisher.fakemoneyscannerprank");
				}
			}
		});
		App7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isInternetPresent && top3.size() >= 9) {
					move_to_int(top3.get(6).getPackageName());
				} else {
					move_to_int("com.example.publisher.flashlight");
				}
			}
		});
		App8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isInternetPresent && top3.size() >= 9) {
					move_to_int(top3.get(7).getPackageName());
				} else {
					move_to_int("com.example.publisher.fingerbodytemperatureprank");
				}
			}
		});
		App9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isInternetPresent && top3.size() >= 9) {
					move_to_int(top3.get(8).getPackageName());
				} else {
					move_to_int("com.example.publisher.mobile.caller.number.locator");
				}
			}
		});
		dialog.show();
	}

	public void move_to_int(String pack_name) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", pack_name)));
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}


	// Download JSON file AsyncTask
	private class DownloadJSON extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... voids) {

			// The outer catch covers only JSON errors; the inner one turns a failed download into
			// an early return.
			try {
				// A failed fetch ends the task before any parsing.
				try {
					jsonString = JSONfunctions
							.getJSONfromURL("http://moreapps.example/moreapps/all.json");
				}catch (Exception e){
					return null;
				}


				// Create an array
				jsonarray = new JSONArray(jsonString);
				for (int i = 0; i < jsonarray.length(); i++) {
					AppModelRetroFit model = new AppModelRetroFit();
					// A fresh list for each group keeps the items of different groups out of one
					// another's models.
					item = new ArrayList<Item>();
					jsonobject = jsonarray.getJSONObject(i);
					jsonarray1 = jsonobject.getJSONArray("items");

					// Retrive JSON Objects
					model.setName(jsonobject.getString("name"));

					// Group names are matched exactly and are case-sensitive; a name matching none
					// of the three lands in the final branch.
					if(jsonobject.getString("name").equals("TOP3")){
						for(int j=0; j<jsonarray1.length(); j++){
							Item model1 = assignValues(j, jsonarray1);
							top3.add(model1);
						}
                        // The sorted list returned by Utils.sort replaces the static TOP3 list.
                        top3=new Utils().sort(top3);
					}else if(jsonobject.getString("name").equals("FULL SCREEN ADS")){
						for(int j=0; j<jsonarray1.length(); j++){
							Item model1 = assignValues(j, jsonarray1);
							full_screen.add(model1);
						}
					}else if(jsonobject.getString("name").equals("FULL")){
						for(int j=0; j<jsonarray1.length(); j++){
							Item model1 = assignValues(j, jsonarray1);
							ads.add(model1);
						}
					}else{
						for(int j=0; j<jsonarray1.length(); j++){
							Item model1 = assignValues(j, jsonarray1);
							item.add(model1);
							// allValues takes each item in turn under its group name, so after the
							// loop it holds the last item of each group.
							allValues.put(jsonobject.getString("name"), model1);

						}
						model.setItems(item);
						appModel.add(model);
					}


				}
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			new Utils().sort(full_screen);
			// Picks the first full-screen entry whose package is not installed; with entries A
			// installed and B not installed, B's category and package are stored.
			for(int i=0;i<full_screen.size();i++){
				if(!Utils.isPackageInstalled(full_screen.get(i).getPackageName(), getApplicationContext())){
					fullAd1 = full_screen.get(i).getCategory();
					full_pack = full_screen.get(i).getPackageName();
					break;
				}
			}



		}
	}


	/**
	 * Every key is read with a strict getter, so one missing or mistyped field throws
	 * JSONException and ends the parse in doInBackground.
	 */
	public Item assignValues(int j, JSONArray jsonarray1) throws JSONException{
		JSONObject obj = jsonarray1.getJSONObject(j);
		Item model1 = new Item();
		model1.setName(obj.getString("name"));
		model1.setBanner(obj.getString("banner"));
		model1.setCategory(obj.getString("category"));
		model1.setApp(obj.getString("app"));

		model1.setDesc(obj.getString("desc"));
		model1.setDownloads(obj.getString("downloads"));
		model1.setId(obj.getString("id"));
		model1.setImage(obj.getString("image"));
		model1.setIsWeb(obj.getBoolean("is_web"));
		model1.setOrder(obj.getInt("order"));
		model1.setPackageName(obj.getString("package_name"));
		model1.setRating(obj.getString("rating"));
		model1.setTrackingUrl(obj.getString("tracking_url"));
		model1.setUrl(obj.getString("url"));
		return model1;
	}

	/**
	 * The back key never finishes the activity itself; it only opens the apps dialog.
	 */
	@Override
	public void onBackPressed() {
		showAppsDialog();
	}


	public void showDialog() {
		app_Preferences1=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		final AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setTitle("Rate App");
		alertbox.setMessage("Love this App..?\nPlease take a moment to rate it.");
		alertbox.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				SharedPreferences.Editor editor = app_Preferences1.edit();
				// The stored 30 lies above the 3–25 window that onCreate checks against
				// Splash.posi.
				editor.putInt("posi", 30);
				editor.commit();

				try {
					// Opens this app's own store page; if no activity can open the link, a toast
					// is shown.
					Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", "com.aldavio.mobile.balance.enquiry")));
					startActivity(i2);
				} catch (Exception e) {
					Toast.makeText(MainActivity.this,
							"Exception occured", Toast.LENGTH_SHORT).show();
				}
			}

		});

		alertbox.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Declining only closes the prompt and stores nothing.
				arg0.cancel();
			}
		});

		alertbox.show();

	}


	/**
	 * Grid adapter over the eight operators; ImageIds and SimName are parallel arrays, and their
	 * positions match the indices used by the buttons in onCreate.
	 */
	public class ImageAdapter extends BaseAdapter {

	 public Integer[] ImageIds = {

			R.drawable.airtel, R.drawable.aircel, R.drawable.bsnl, R.drawable.idea,
			R.drawable.docomo, R.drawable.telenor, R.drawable.vodafone, R.drawable.reliance,
				 };

		public String[] SimName = {

				"Airtel", "Aircel", "Bsnl", "Idea", "Tata Docomo", "Telenor", "Vodafone", "Reliance",

		};
	Context context;

	public ImageAdapter(Context c) {
		context = c;
	}

	@Override
	public int getCount() {
		return ImageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return ImageIds[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	/**
	 * Reuses a recycled row and its holder when one is given, and inflates a new row only when
	 * convertView is null.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder = null;
		if (row == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(R.layout.griditem, parent, false);
			holder.image = row.findViewById(R.id.full_image_view);

			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();

		}

		holder.image.setImageResource(ImageIds[position]);



		// Starts details with the row position; only the Airtel row then tries an ad, using the
		// same Facebook-then-AdMob order as the buttons.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Deatails.class);
				intent.putExtra("positionValue", position);
				intent.putExtra("simname", position);
				context.startActivity(intent);

				if(SimName[position].equals("Airtel")){
					isBtnClick = true;
					if(isFbAdLoaded){
						interstitialAd_fb.show();
						interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), innerstialIDFB);
						interstitialAd_fb.loadAd();
					}else{
						displayInterstitial();
					}
				}

			}
		});

		return row;

	}

	/**
	 * getView assigns only image; imageTitle and go are never set here.
	 */
	class ViewHolder {
		ImageView image;
		TextView imageTitle;

		ImageView go;
	}

}
}
