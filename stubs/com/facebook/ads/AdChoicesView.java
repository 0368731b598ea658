/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that is not rebuilt here:
 * no served version has the members that the app calls. Like the SDK with no ad to give, it answers
 * no fill, unless a test's own call gives it an ad to serve.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
	public AdChoicesView(Context context, NativeAd nativeAd) {
		super(context);
	}
}
