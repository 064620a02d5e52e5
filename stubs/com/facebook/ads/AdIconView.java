// Plain stand-in for Facebook Audience Network 5.x (com.facebook.ads): ads are not rebuilt here.
// The SDK is served on Maven Central (audience-network-sdk), but this stand-in is used instead: the
// view that would show the advertiser's icon.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain empty View here; the SDK's AdIconView draws the advertiser's icon.
 */
public class AdIconView extends View {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
