/*
 * Loads one AdMob native ad into a caller-supplied container and keeps only the most recent ad in
 * a static field. When an ad arrives, the callback releases the previous ad, builds an ad view
 * that shows just the headline, and swaps that view into the container. destroyNativeAd releases
 * whatever is held.
 */
package com.ralmerex.photorecovery.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.recovery.delete.photos.R;

/**
 * Loads native ads into a container; banners are shown by AdsHelper.
 */
public class AdUtils {

    /**
     * The ad on screen; kept so that it can be destroyed when replaced or released.
     */
    private static UnifiedNativeAd nativeAd;

    /**
     * The container stays as it is until an ad loads; then it shows the ad and becomes visible.
     */
    public static void showNativeAd(Activity activity, ViewGroup container) {
        new AdLoader.Builder(activity, activity.getString(R.string.admob_native_id))
                .forUnifiedNativeAd(ad -> {
                    // The field is static and shared by every container, so a new load in any
                    // screen destroys the ad held for an earlier one.
                    destroyNativeAd();
                    nativeAd = ad;

                    UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
                    TextView headline = new TextView(activity);
                    headline.setText(ad.getHeadline());
                    adView.addView(headline);
                    // The headline is the only asset registered with the ad view; setNativeAd
                    // comes after it so the view knows its headline when the ad binds.
                    adView.setHeadlineView(headline);
                    adView.setNativeAd(ad);

                    // Clearing the container first keeps it from stacking ad views when a second
                    // ad loads into the same container.
                    container.removeAllViews();
                    container.addView(adView);
                    container.setVisibility(View.VISIBLE);
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * The field is cleared after destroy, so a second call does nothing.
     */
    public static void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
