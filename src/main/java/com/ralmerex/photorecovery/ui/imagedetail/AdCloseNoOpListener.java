/*
 * A single shared listener that does nothing when an interstitial ad closes, for callers that need
 * no follow-up step.
 */
package com.ralmerex.photorecovery.ui.imagedetail;

import com.ralmerex.photorecovery.utils.InterstitialAdManager;

public final class AdCloseNoOpListener implements InterstitialAdManager.AdClosedListener {
    public static final AdCloseNoOpListener instance = new AdCloseNoOpListener();

    @Override
    public void onAdClosed() {
    }

    private AdCloseNoOpListener() {
    }
}
