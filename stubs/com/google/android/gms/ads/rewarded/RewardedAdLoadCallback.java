// Stand-in for Google Mobile Ads' RewardedAdLoadCallback; the stand-in ads never call it.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {

    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
