/*
 * Runs before any screen is shown. It reads the stored launch count, adds one, writes it back,
 * hands over to MainActivity and finishes, so Back from MainActivity does not return here.
 */
package com.aldavio.mobile.balance.enquiry;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher: counts this launch in the default SharedPreferences under "posi" (the key that
 * MainActivity.showDialog sets to 30), keeps the count in posi for MainActivity's rating prompt,
 * and opens MainActivity.
 */
public class Splash extends AppCompatActivity {
	/**
	 * Static, so it holds only this process's latest count; the stored preference is the lasting
	 * copy.
	 */
	public static int posi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// A first launch reads the default 0 and stores 1; after showDialog stores 30, the next
		// launch gives 31.
		posi = preferences.getInt("posi", 0) + 1;
		// commit writes synchronously, so the new count is stored before MainActivity starts.
		preferences.edit().putInt("posi", posi).commit();
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
