/*
 * Single callback through which the presenter hands MainActivity its ad config.
 */
package com.ralmerex.photorecovery.ui.main;

import com.ralmerex.photorecovery.base.MvpView;
import com.ralmerex.photorecovery.data.network.config.AppConfig;

public  interface MainView extends MvpView {
  void onAdConfigLoaded(AppConfig config);
}
