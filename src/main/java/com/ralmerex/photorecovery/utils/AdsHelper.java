/*
 * Static helpers for the mobile ads SDK: one initializes it, another loads an adaptive banner into
 * a given container. The banner is sized to the full screen width in dp and requested with one
 * test device registered. It is added to the container only after it has loaded.
 */
package com.ralmerex.photorecovery.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.recovery.delete.photos.R;

public class AdsHelper {

    /**
     * Every request built here registers the same test device id.
     */
    private static AdRequest buildAdRequest() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("0520913628D4C7B87C5E42552F0FDE8A").build();
        return adRequest;
    }

    private static AdSize getAdSize(Activity context) {
        // Determine the screen width to use for the ad width.
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp; for example, 1080 px at density 2.625 gives 411 dp, since the
        // cast truncates 411.43.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    public static void showBannerAd(Activity activity, final ViewGroup container) {
        final AdView adView = new AdView(activity);
        adView.setAdSize(getAdSize(activity));

        adView.setAdUnitId(activity.getString(R.string.admob_banner_id));

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // Removing the view from any earlier parent first avoids the exception that
                // addView throws for a child that already has a parent, for example if onAdLoaded
                // fires again.
                ViewParent parent = adView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(adView);
                }
                container.addView(adView);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Hides the whole container once the user opens the ad.
                container.setVisibility(View.GONE);
            }
        });

        AdRequest adRequest = buildAdRequest();
        adView.loadAd(adRequest);
    }

    public static void initAds(Context context) {
        // Reads the app id from resources; SplashActivity calls this only for non-purchasers.
        MobileAds.initialize(context, context.getString(R.string.admob_app_id));
    }

}
