/*
 * Builds each activity the way Android would start it, beginning with the manifest's launcher
 * intent and following every intent that the last one started. It then gives the main looper two
 * seconds to deliver the feed and the ads, and prints the texts of the screen on top and of any
 * showing dialog. The more-apps host runs for the whole walk and is stopped in the finally block.
 */
package com.aldavio.mobile.balance.enquiry;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import moreapps.MoreAppsHost;

/**
 * The app's start (README): runs it in Robolectric as Android would. It launches the manifest's
 * launcher activity and hands on each activity that one starts, with the more-apps host from stubs/
 * running, then prints which activity is on screen and the texts that it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		HttpServer host = MoreAppsHost.start();
		try {
			Context context = RuntimeEnvironment.getApplication();
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Activity activity = null;
			// The walk ends when an activity starts nothing, or when it starts an intent with no
			// component, such as a share or view intent.
			while (intent != null && intent.getComponent() != null) {
				// asSubclass throws ClassCastException if the named component is not an Activity.
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				System.out.println("started: " + type.getSimpleName());
				activity = Robolectric.buildActivity(type, intent).setup().get();
				intent = shadowOf(activity).getNextStartedActivity();
			}
			// Gives the feed and the ads a moment to arrive, as a user would look a little later.
			for (int i = 0; i < 20; i++) {
				Thread.sleep(100);
				shadowOf(getMainLooper()).idle();
			}
			// activity is never null here, since the launcher intent always names Splash.
			System.out.println("on screen: " + activity.getClass().getSimpleName());
			print(activity.getWindow().getDecorView());
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("dialog:");
				print(dialog.getWindow().getDecorView());
			}
		} finally {
			host.stop(0);
		}
	}

	/**
	 * Prints depth-first: a hidden view is skipped along with its subtree.
	 */
	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		// A TextView with text is printed and not searched further; buttons are TextViews, so
		// their labels print too.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ImageView && view.getContentDescription() != null) {
			System.out.println("  [" + view.getContentDescription() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
