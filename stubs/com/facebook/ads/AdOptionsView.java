// Plain stand-in for Facebook Audience Network 5.x (com.facebook.ads): ads are not rebuilt here.
// The SDK is served on Maven Central (audience-network-sdk), but this stand-in is used instead: the
// view that would hold the ad's choices icon.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {

    /**
     * Both ad arguments are ignored, so the layout stays empty here, where the SDK shows the ad
     * choices icon.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
