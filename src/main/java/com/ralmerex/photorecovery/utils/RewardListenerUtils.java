/*
 * Accepts a rewarded ad listener and does nothing with it.
 */
package com.ralmerex.photorecovery.utils;

public final class RewardListenerUtils {

    public static void discardListener(RewardedAdManager.RewardedAdListener listener) {
        //Nothing
    }
}
