/*
 * Holds static checks for network state and for installed packages, and an instance method that
 * orders feed items by their order field in place.
 */
package com.aldavio.mobile.balance.enquiry;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Utils {

	/**
	 * True when the active network is connected or connecting.
	 */
	public static boolean isConnectingToInternet(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when there is no default network, which the null check
		// turns into false.
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null && info.isConnectedOrConnecting();
	}

	public static boolean isPackageInstalled(String packageName, Context context) {
		try {
			// With flags 0 the call only tests that the package exists; an unknown name throws
			// NameNotFoundException, which becomes false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Sorts the items by "order" in place and returns the same list.
	 */
	public ArrayList<Item> sort(ArrayList<Item> items) {
		// Collections.sort is stable, so items with equal orders keep their feed order; orders 3,
		// 1, 2 come out as 1, 2, 3.
		Collections.sort(items, new Comparator<Item>() {
			@Override
			public int compare(Item a, Item b) {
				// Integer.compare cannot overflow, as a subtraction of large orders of opposite
				// sign could.
				return Integer.compare(a.getOrder(), b.getOrder());
			}
		});
		return items;
	}
}
