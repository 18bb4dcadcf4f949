// Stand-in for Google Mobile Ads' RewardedAdCallback; the stand-in ads never call it.
package com.google.android.gms.ads.rewarded;

/**
 * Lacks the SDK's onRewardedAdOpened and onRewardedAdFailedToShow.
 */
public abstract class RewardedAdCallback {

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem rewardItem);
}
