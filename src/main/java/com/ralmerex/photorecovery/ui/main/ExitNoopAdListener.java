/*
 * Singleton ad-closed callback that MainActivity passes for SHOW_ADS interstitials; onAdClosed
 * calls an empty static method.
 */
package com.ralmerex.photorecovery.ui.main;

import com.ralmerex.photorecovery.utils.InterstitialAdManager;

public final class ExitNoopAdListener implements InterstitialAdManager.AdClosedListener {
  public static final ExitNoopAdListener INSTANCE = new ExitNoopAdListener();

  private ExitNoopAdListener() {
  }

  @Override
  public final void onAdClosed() {
    MainActivity.doNothingOnAdClosed();
  }
}
