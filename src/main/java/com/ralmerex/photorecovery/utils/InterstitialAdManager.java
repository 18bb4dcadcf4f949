/*
 * Keeps one interstitial ad loaded and shows it on demand. initInterstitial creates the ad and
 * starts the first load, and the ad reloads after every close. A failed load is retried once, and
 * the next successful show resets that retry. showInterstitial always ends by running the caller's
 * listener, either after the ad closes or right away when no ad is ready.
 */
package com.ralmerex.photorecovery.utils;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.recovery.delete.photos.R;
import com.ralmerex.photorecovery.MyApplication;

public class InterstitialAdManager {

    private static InterstitialAdManager instance;
    private InterstitialAd interstitialAd;
    private AdClosedListener listener;
    private boolean retried = false;

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    private void loadAd() {
        // No request is made while a load is running or an ad is already waiting, so repeated
        // calls do not stack requests.
        if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            try {
                interstitialAd.loadAd(buildAdRequest());
            } catch (Exception e) {
                LogUtils.d(e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public void init(Context context) {
        initInterstitial(context, context.getString(R.string.admob_app_id),
                context.getString(R.string.admob_instertitial_id));
    }

    public void initInterstitial(Context context, String id, String unitId) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(MyApplication.getInstance().getResources().getString(R.string.admob_instertitial_id));
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (listener != null) {
                    listener.onAdClosed();
                }
                loadAd();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // retried allows one extra attempt per show cycle. For example, two failed loads
                // in a row leave no ad until a later showInterstitial or close calls loadAd again.
                if (!retried) {
                    retried = true;
                    loadAd();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        loadAd();
    }

    public void showInterstitial(AdClosedListener listener) {
        if (isLoaded()) {
            // A successful show re-arms the single retry and stores the listener that onAdClosed
            // will call.
            retried = false;
            this.listener = listener;
            interstitialAd.show();
        }
        else {
            loadAd();
            // With no ad ready, the caller goes on at once; here listener must be non-null.
            listener.onAdClosed();
        }
    }

    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public interface AdClosedListener {
        void onAdClosed();
    }
}
