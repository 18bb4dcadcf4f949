/*
 * Callbacks the presenter makes on the screen: recovery success, sharing a copied file, and ad
 * configuration.
 */
package com.ralmerex.photorecovery.ui.imagedetail;

import com.ralmerex.photorecovery.base.MvpView;
import com.ralmerex.photorecovery.data.network.config.AppConfig;

interface ImageDetailView extends MvpView {
    void showRecoverSuccess(String path);

    void shareImage(String path);

    void setNativeAd(AppConfig appConfig);
}
