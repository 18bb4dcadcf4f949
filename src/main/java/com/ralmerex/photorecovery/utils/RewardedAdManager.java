/*
 * Loads rewarded ads and forwards their events to one listener. init initializes MobileAds, builds
 * the shared show callback and starts the first load. Each close and each failed load starts a
 * fresh RewardedAd. showRewardedAd stores the caller's listener, which then gets load, close and
 * reward events until another call replaces it.
 */
package com.ralmerex.photorecovery.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.recovery.delete.photos.R;
import com.ralmerex.photorecovery.MyApplication;

public class RewardedAdManager {
    private static RewardedAdManager instance;
    private RewardedAd rewardedAd;
    private RewardedAdCallback rewardedCallback;

    /**
     * Shared by the show, load and close callbacks. The latest showRewardedAd caller receives all
     * of them, including onAdLoaded from later background loads.
     */
    private RewardedAdListener listener;

    private void initAds(final Context context, String id, String unitId) {

        MobileAds.initialize(context, id);

        rewardedCallback = new RewardedAdCallback() {
            @Override
            public void onRewardedAdClosed() {
                super.onRewardedAdClosed();
                if (listener != null) {
                    listener.onAdClosed();
                }
                // Reloads after every close so the next show finds an ad ready.
                loadRewardedAd(context);
            }

            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {

                if (listener != null) {
                    listener.onRewardEarned();
                }
            }
        };

        loadRewardedAd(context);
    }

    public static RewardedAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager();
        }
        return instance;
    }

    private void loadRewardedAd(final Context context) {
        // Each call replaces rewardedAd, so isLoaded reflects only the newest request.
        rewardedAd = new RewardedAd(context, MyApplication.getInstance().getResources().getString(R.string.admob_reward_id));
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }

            }

            @Override
            public void onRewardedAdFailedToLoad(int p1) {
                // Every failure starts a new load at once; no retry count is kept.
                loadRewardedAd(context);
            }
        };

        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    public void showRewardedAd(Activity activity, RewardedAdListener listener) {
        this.listener = listener;
        // The listener is stored before the check, so it hears the reward and the close when an ad
        // is shown. Otherwise it gets onAdNotReady, a new load starts, and onAdLoaded reaches it
        // when that load finishes.
        if (isLoaded()) {
            rewardedAd.show(activity, rewardedCallback);
        }
        else {
            if (this.listener != null) {
                this.listener.onAdNotReady(activity);
            }
            loadRewardedAd(activity);
        }
    }

    public void init(Context context) {
        initAds(context, context.getString(R.string.admob_app_id),
                context.getString(R.string.admob_instertitial_id));
    }

    public boolean isLoaded() {
        return rewardedAd != null && rewardedAd.isLoaded();
    }

    public interface RewardedAdListener {
        void onAdLoaded();

        void onAdNotReady(final Activity activity);

        void onAdClosed();

        void onRewardEarned();
    }
}
