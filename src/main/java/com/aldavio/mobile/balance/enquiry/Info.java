/*
 * Fills the info layout's heading and code views from the starting intent's "title" and "code"
 * string extras. The row's other extras go unread here.
 */
package com.aldavio.mobile.balance.enquiry;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the title and code of the row whose info button Details_List opened it from.
 */
public class Info extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null and
		// setText throws.
		setContentView(R.layout.info);
		((TextView) findViewById(R.id.hedding)).setText(getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.codeno)).setText(getIntent().getStringExtra("code"));
	}
}
