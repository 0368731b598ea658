/*
 * Drives the app from its launcher through Splash into MainActivity, then checks the launch count
 * kept in default SharedPreferences and the rating prompt that a launch count brings. It also
 * checks that each operator tile opens the codes screen with its index, and that the options menu
 * starts the share and view intents. Robolectric gives every test fresh preferences, so each
 * test's launch count starts at 0. launch is also the entry helper for the other test classes.
 */
package com.aldavio.mobile.balance.enquiry;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launch count, the tiles, the rating prompt and the options menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/** Starts the app from its launcher as Android would, and returns the MainActivity that Splash opens. */
	static MainActivity launch() {
		// The launcher intent comes from the manifest, so the test fails if Splash stops being the
		// launcher activity.
		Intent start = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Splash splash = Robolectric.buildActivity(Splash.class, start).setup().get();
		// Splash must have finished itself, or Back would lead back to it.
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	static Dialog prompt() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog still returns a dismissed dialog, so only a showing one counts as a
		// prompt.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	static void press(Dialog dialog, int button) {
		((AlertDialog) dialog).getButton(button).performClick();
		// Idling the main looper runs the work that the click posts, such as the dialog's
		// dismissal.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void launchesAreCountedAndThePromptComesOnTheThird() {
		launch();
		launch();
		// Two launches from a fresh store leave the count at 2, and no prompt has appeared yet.
		assertEquals(2, Splash.posi);
		assertNull(prompt());

		MainActivity main = launch();
		// The third launch stores 3, and that launch brings the prompt.
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(main).getInt("posi", 0));
		Dialog dialog = prompt();
		assertEquals("Love this App..?\nPlease take a moment to rate it.",
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void yesOpensTheMarketAndStopsThePrompt() {
		launch();
		launch();
		MainActivity main = launch();
		press(prompt(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.aldavio.mobile.balance.enquiry",
				shadowOf(main).getNextStartedActivity().getDataString());

		launch();
		// Yes stored 30, so this launch makes it 31, and no prompt shows.
		assertEquals(31, Splash.posi);
		assertNull(prompt());
	}

	@Test
	public void noClosesThePromptAndItComesAgain() {
		launch();
		launch();
		MainActivity main = launch();
		Dialog first = prompt();
		press(first, DialogInterface.BUTTON_NEGATIVE);
		assertNull(prompt());
		// No starts no activity.
		assertNull(shadowOf(main).getNextStartedActivity());

		launch();
		// The next launch, at count 4, brings a new dialog, not the dismissed one.
		assertFalse(prompt() == null || prompt() == first);
	}

	@Test
	public void eachTileOpensItsOperator() {
		MainActivity main = launch();
		// The array order is the index each tile must send as "positionValue": airtel is 0 and
		// reliance is 7.
		int[] tiles = {R.id.airtel, R.id.aircel, R.id.bsnl, R.id.idea, R.id.docomo, R.id.telenor, R.id.vodafone, R.id.reliance};
		for (int i = 0; i < tiles.length; i++) {
			main.findViewById(tiles[i]).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(Deatails.class.getName(), intent.getComponent().getClassName());
			assertEquals(i, intent.getIntExtra("positionValue", -1));
		}
	}

	@Test
	public void menuItemsOpenTheirIntents() {
		MainActivity main = launch();
		// clickMenuItem triggers the menu selection as if the user had picked the item.
		shadowOf(main).clickMenuItem(R.id.menu_share);
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download SimBalance and Offers App"));

		int[] links = {R.id.terms, R.id.privicy, R.id.likeus};
		String[] pages = {"http://moreapps.example/moreapps/swifttermsandconditions.html",
				"http://moreapps.example/moreapps/prank_privacypolicy.html", "https://www.facebook.com/ExampleDeveloper"};
		for (int i = 0; i < links.length; i++) {
			shadowOf(main).clickMenuItem(links[i]);
			Intent view = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(pages[i], view.getDataString());
		}
	}
}
