/*
 * View contract through which the splash presenter delivers the fetched or stored AppConfig.
 */
package com.ralmerex.photorecovery.ui.splash;

import com.ralmerex.photorecovery.base.MvpView;
import com.ralmerex.photorecovery.data.network.config.AppConfig;

public interface SplashView extends MvpView {
    void showConfig(AppConfig config);
}
