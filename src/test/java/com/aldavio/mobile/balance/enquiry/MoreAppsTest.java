/*
 * Serves the more-apps feed from a local HTTP host built from the stubs' files, lets the app's
 * background fetch run, and checks how the parsed items are split into MainActivity's static lists
 * and maps. It also covers an unreachable host, a feed that breaks partway, and offline use, and
 * checks which apps the Back dialog's nine icons open. Because the results land in static fields,
 * the Before method clears full_pack, and waits poll those fields while driving the main looper.
 */
package com.aldavio.mobile.balance.enquiry;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import moreapps.MoreAppsHost;

/** The more-apps feed from its host, online and offline, and the Back dialog. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
	/**
	 * The Back dialog's nine app icons, in the order they map to the feed's sorted apps.
	 */
	static final int[] APPS = {R.id.app1, R.id.app2, R.id.app3, R.id.app4, R.id.app5, R.id.app6, R.id.app7, R.id.app8, R.id.app9};
	HttpServer host;

	@Before
	public void forgetTheLastFeed() {
		// full_pack is static and would otherwise still hold an earlier test's value, so
		// launchWithFeed's wait would pass at once.
		MainActivity.full_pack = null;
	}

	@After
	public void stopHost() {
		if (host != null) {
			host.stop(0);
		}
	}

	/** Runs the main looper on Robolectric's clock until the condition holds, as the app's threads get on. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 200 rounds, each of 20 ms of real sleep for the app's threads and 250 ms of
		// Robolectric clock for posted work: about 4 s real and 50 s simulated before the final
		// assert fails.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
		}
		assertTrue(condition.getAsBoolean());
	}

	static MainActivity launchWithFeed() throws InterruptedException {
		MainActivity main = MainScreenTest.launch();
		// full_pack is taken as the sign that the feed has been parsed and routed.
		waitFor(() -> MainActivity.full_pack != null);
		return main;
	}

	static List<String> marketPagesOfTheApps(MainActivity main) {
		// Back opens the dialog that holds the nine app icons and the cancel and exit buttons.
		main.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		List<String> pages = new ArrayList<>();
		for (int app : APPS) {
			dialog.findViewById(app).performClick();
			// Each icon tap must start exactly one market intent, or getNextStartedActivity
			// returns null and this throws.
			pages.add(shadowOf(main).getNextStartedActivity().getDataString());
		}
		return pages;
	}

	@Test
	public void theFeedIsFetchedAndRouted() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.moreapps.compass";
		// Makes the isPackageInstalled check true for compass, so that choice has to skip it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		host = MoreAppsHost.start();
		launchWithFeed();

		for (int i = 0; i < 9; i++) {
			// top3 holds nine items sorted by order, with orders 1 to 9.
			assertEquals(i + 1, MainActivity.top3.get(i).getOrder());
		}
		assertEquals(3, MainActivity.full_screen.size());
		assertEquals(1, MainActivity.ads.size());
		assertEquals(2, MainActivity.appModel.size());
		assertEquals("com.example.moreapps.sudoku", MainActivity.allValues.get("Games").getPackageName());
		assertEquals("com.example.moreapps.scanner", MainActivity.allValues.get("Tools").getPackageName());
		// Compass comes first by order but is installed, so Torch is chosen.
		assertEquals("com.example.moreapps.torch", MainActivity.full_pack);
		assertEquals("http://moreapps.example/moreapps/torch.png", MainActivity.fullAd1);
	}

	@Test
	public void anUnreachableHostOrABrokenFeedIsCaught() throws Exception {
		// No host: the fetch gives the empty string, whose parse fails and is caught.
		MainScreenTest.launch();
		waitFor(() -> !ShadowLog.getLogsForTag("Error").isEmpty());
		// Clears the log, so the second wait sees only the error from the broken feed.
		ShadowLog.clear();

		// The third TOP3 app lacks "order": the parse stops there, and what came before stays.
		JSONArray feed = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/moreapps/all.json")), "UTF-8"));
		// Removes "order" from the third item of the first category; reading it then throws and
		// ends the parse.
		feed.getJSONObject(0).getJSONArray("items").getJSONObject(2).remove("order");
		Path folder = Files.createTempDirectory("feed");
		Files.write(folder.resolve("all.json"), feed.toString().getBytes("UTF-8"));
		host = MoreAppsHost.start(folder);
		MainActivity main = MainScreenTest.launch();
		waitFor(() -> !ShadowLog.getLogsForTag("Error").isEmpty());
		// Only the two items parsed before the failure remain in top3.
		assertEquals(2, MainActivity.top3.size());
		// With fewer than nine feed apps the dialog keeps its own icons, and they open the fixed apps.
		List<String> pages = marketPagesOfTheApps(main);
		assertEquals("market://details?id=com.example.publisher.callernameannouncer", pages.get(0));
		assertEquals("market://details?id=com.example.publisher.mobile.caller.number.locator", pages.get(8));
	}

	@Test
	public void onlineTheAppsAreTheFeedsInOrderWithTheirIcons() throws Exception {
		host = MoreAppsHost.start();
		MainActivity main = launchWithFeed();
		List<String> pages = marketPagesOfTheApps(main);
		for (int i = 0; i < 9; i++) {
			// With a full feed, icon i opens app i+1 of the feed, in order.
			assertEquals("market://details?id=com.example.moreapps.app" + (i + 1), pages.get(i));
		}
		ImageView first = ShadowDialog.getLatestDialog().findViewById(R.id.app1);
		// The icon arrives later, so the test waits until a bitmap has replaced the dialog's own
		// image.
		waitFor(() -> first.getDrawable() instanceof BitmapDrawable);
		assertEquals(96, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void offlineTheAppsAreTheFixedOnes() {
		Context context = RuntimeEnvironment.getApplication();
		// With no active network, isConnectingToInternet returns false and the feed is not
		// fetched.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		List<String> pages = marketPagesOfTheApps(MainScreenTest.launch());
		assertEquals("market://details?id=com.example.publisher.callernameannouncer", pages.get(0));
		assertEquals("market://details?id=com.example.publisher.mobile.caller.number.locator", pages.get(8));
	}

	@Test
	public void cancelClosesTheDialogAndExitEndsTheApp() {
		MainActivity main = MainScreenTest.launch();
		main.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());

		main.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
		// Exit sends the user home, kills the process and finishes the activity; all three are
		// asserted.
		assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertTrue(main.isFinishing());
	}
}
