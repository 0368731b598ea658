/*
 * Opens an operator's codes screen directly with its "positionValue" extra, then checks the title,
 * the row count and the first row's texts. It also checks that the list lays out every row at
 * once, and that a row's buttons start the right share, call and info intents. The open and text
 * helpers are also used by AdsTest.
 */
package com.aldavio.mobile.balance.enquiry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An operator's codes, and each row's share, call and info buttons. */
@RunWith(RobolectricTestRunner.class)
public class CodesScreenTest {

	/**
	 * setup takes the activity through create, start and resume, so its list has been laid out
	 * when this returns.
	 */
	static Deatails open(int operator) {
		Intent intent = new Intent().putExtra("positionValue", operator);
		return Robolectric.buildActivity(Deatails.class, intent).setup().get();
	}

	/**
	 * Any view tree can be searched: a row, or an activity's decor view.
	 */
	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void eachOperatorShowsItsTitleAndAllItsRows() {
		// The arrays are read in parallel by index, so each operator number lines up with its
		// title, row count and first row.
		int[] operators = {2, 7, 9};
		String[] titles = {"BSNL Balance Check", "Reliance Balance Check", "Airtel Balance Check"};
		int[] rows = {12, 12, 28};
		String[][] firstRows = {{"Main Balance", "*123#"}, {"self-care main menu", "*111#"}, {"Mobile Balance Check", "*123#"}};
		for (int i = 0; i < operators.length; i++) {
			Deatails details = open(operators[i]);
			// The title is looked up from the window's whole decor view rather than from the
			// content view.
			assertEquals(titles[i], text(details.getWindow().getDecorView(), R.id.titlenameTop));
			ListView list = details.findViewById(R.id.list_view2);
			assertEquals(rows[i], list.getAdapter().getCount());
			// Child 0 is the first row, since the list has not been scrolled.
			View row = list.getChildAt(0);
			assertEquals(firstRows[i][0], text(row, R.id.hedding));
			assertEquals(firstRows[i][1], text(row, R.id.codeno));
			// Every row is laid out at once: the list is as tall as its rows and the dividers between them.
			assertEquals(rows[i], list.getChildCount());
			// For Airtel's 28 rows that is 28 row heights plus 27 dividers.
			assertEquals(rows[i] * row.getHeight() + (rows[i] - 1) * list.getDividerHeight(), list.getHeight());
		}
	}

	@Test
	public void rowButtonsShareDialAndOpenInfo() {
		// Operator 3 is the fourth tile, Idea, as the tile order in MainScreenTest gives it.
		Deatails details = open(3);
		View row = ((ListView) details.findViewById(R.id.list_view2)).getChildAt(1);

		row.findViewById(R.id.share).performClick();
		Intent share = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// Only the code itself is shared, without its title.
		assertEquals("*125#", share.getStringExtra(Intent.EXTRA_TEXT));

		row.findViewById(R.id.call).performClick();
		Intent call = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The "#" of the code is percent-encoded as %23 in the tel URI.
		assertEquals("tel:*125%23", call.getDataString());

		row.findViewById(R.id.info).performClick();
		Intent info = shadowOf(details).getNextStartedActivity();
		// The info intent carries the operator number as "pos", beside the title and code extras
		// that Info reads.
		assertEquals(3, info.getIntExtra("pos", -1));
		Info screen = Robolectric.buildActivity(Info.class, info).setup().get();
		assertEquals("Internet Balance 2G or 3G", text(screen.getWindow().getDecorView(), R.id.hedding));
		assertEquals("*125#", text(screen.getWindow().getDecorView(), R.id.codeno));

		// Idea's codes stay with their titles past the eighth row.
		row = ((ListView) details.findViewById(R.id.list_view2)).getChildAt(8);
		assertEquals("Activate Call Waiting", text(row, R.id.hedding));
		assertEquals("*43#", text(row, R.id.codeno));
	}
}
