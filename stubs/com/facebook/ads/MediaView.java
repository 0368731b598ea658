/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that is not rebuilt here:
 * no served version has the members that the app calls. Like the SDK with no ad to give, it answers
 * no fill, unless a test's own call gives it an ad to serve.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {
	public MediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The SDK would play the ad's cover here; the stand-in shows nothing. */
	public void setNativeAd(NativeAd nativeAd) {
	}
}
