// Stand-in for Google Mobile Ads' RewardItem; the stand-in ads never hand one out.
package com.google.android.gms.ads.rewarded;

/**
 * Lacks the SDK's getType() and getAmount().
 */
public interface RewardItem {
}
