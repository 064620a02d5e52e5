/*
 * Loads native ads from the Facebook Audience Network into one shared static NativeAd and builds a
 * view for them from a layout resource. There are two paths. loadShowNative attaches a listener
 * that inflates the ad as soon as it loads and reports the result through NativeListener.
 * loadNative starts a load with no listener, and showNative later inflates whatever the shared
 * field holds. Both paths fill the views in inflateAd, and onDeasory unregisters and destroys the
 * shared ad.
 */
package com.belravan.photofilters.utils.ad;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravan.photofilters.R;
import com.belravan.photofilters.base.BaseApp;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAdUtil {

    /**
     * Shared by every method here; each call to loadShowNative or loadNative replaces it with a
     * new ad.
     */
    private static NativeAd nativeAd;

    /**
     * Loads an ad and, once it arrives, inflates it into layoutRes. The result goes to
     * nativeListener: loadSuccess with the view, or loadFaild on error.
     */
    public static void loadShowNative(Context context, String facebookNativeId, @LayoutRes int layoutRes, NativeListener nativeListener) {
        // Built with the application instance from BaseApp; the context parameter is not used.
        nativeAd = new NativeAd(BaseApp.getInstance(), facebookNativeId);
        Log.e("jfy", "fbStartload0");
        // The anonymous listener captures layoutRes and nativeListener, so the callback inflates
        // with the arguments of this particular call.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("jfy", "onMediaDownloaded");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("jfy", "onError " + adError.getErrorMessage());
                if (nativeListener != null)
                    nativeListener.loadFaild();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("jfy", "onAdLoaded");
                // The ad this listener was attached to, even when a later load has replaced the
                // static field.
                inflateAd(BaseApp.getInstance(), (NativeAd) ad, layoutRes, nativeListener);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("jfy", "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("jfy", "onLoggingImpression");
            }
        });
        Log.e("jfy", "fbStartload1");
        // Loading is asynchronous, so this method returns before any result. The result arrives
        // later through onAdLoaded or onError.
        nativeAd.loadAd();
        Log.e("jfy", "fbStartload2");
    }

    /**
     * Returns null without a callback when the ad is null. It returns null and calls loadFaild
     * when the ad is not loaded or has been invalidated. Otherwise it calls loadSuccess and
     * returns the filled view.
     */
    private static View inflateAd(Context context, NativeAd nativeAd, @LayoutRes int layoutRes, NativeListener nativeListener) {
        if (nativeAd == null) {
            return null;
        }
        // For example, calling showNative right after loadNative, before the network answers,
        // fails here because isAdLoaded is false, and showNative returns null.
        if (!nativeAd.isAdLoaded() || nativeAd.isAdInvalidated()) {
            if (nativeListener != null)
                nativeListener.loadFaild();
            return null;
        }
        // Unregister last ad
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the Ad view.
        NativeAdLayout adView = (NativeAdLayout) inflater.inflate(layoutRes, null, false);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adView);
        // Clearing first means the container holds only the new options view, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdCallToAction);
        // Register the clickable views to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
        if (nativeListener != null)
            nativeListener.loadSuccess(adView);
        return adView;
    }

    /**
     * No listener is attached, so success and failure go unreported; call showNative afterwards to
     * get the view or null.
     */
    public static void loadNative(Context context, String facebookNativeId) {
        nativeAd = new NativeAd(BaseApp.getInstance(), facebookNativeId);
        nativeAd.loadAd();
    }

    /**
     * Passes a null listener, so the returned view, or null, is the only signal.
     */
    public static View showNative(Context context, @LayoutRes int layoutRes) {
        return inflateAd(BaseApp.getInstance(), nativeAd, layoutRes, null);
    }

    /**
     * Once this runs, showNative returns null until another load stores a new ad.
     */
    public static void onDeasory() {
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
            nativeAd = null;
        }
    }

}
