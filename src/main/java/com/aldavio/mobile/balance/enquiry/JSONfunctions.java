/*
 * Fetches the body of a URL in one blocking call and returns it as text. The caller must be
 * prepared for the empty string, which stands for any failure.
 */
package com.aldavio.mobile.balance.enquiry;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class JSONfunctions {

	/**
	 * The body of the URL by a plain HTTP GET. A failed fetch is logged and gives the empty string,
	 * which DownloadJSON's parse rejects with a JSONException that it catches.
	 */
	public static String getJSONfromURL(String url) {
		// The try-with-resources closes the stream on success and on failure alike.
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// read returns -1 only at the end of the stream, so every chunk is copied, however
			// many reads it takes.
			for (int n; (n = in.read(buffer)) != -1; ) {
				body.write(buffer, 0, n);
			}
			// The bytes are always decoded as UTF-8, whatever charset the response declares.
			return body.toString("UTF-8");
		} catch (Exception e) {
			Log.e("JSONfunctions", "Error fetching " + url, e);
			return "";
		}
	}
}
