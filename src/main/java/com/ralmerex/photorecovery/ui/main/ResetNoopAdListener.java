/*
 * Singleton ad-closed callback for the startup interstitial in onAdConfigLoaded; onAdClosed calls
 * an empty static method.
 */
package com.ralmerex.photorecovery.ui.main;

import com.ralmerex.photorecovery.utils.InterstitialAdManager;

public final class ResetNoopAdListener implements InterstitialAdManager.AdClosedListener {
  public static final ResetNoopAdListener INSTANCE = new ResetNoopAdListener();

  private ResetNoopAdListener() {
  }

  @Override
  public final void onAdClosed() {
    MainActivity.doNothing();
  }
}
