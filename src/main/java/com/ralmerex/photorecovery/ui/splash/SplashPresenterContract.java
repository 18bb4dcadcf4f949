/*
 * Contract that ties the splash presenter to SplashView; it adds no methods of its own.
 */
package com.ralmerex.photorecovery.ui.splash;

import com.ralmerex.photorecovery.base.MvpPresenter;

public interface SplashPresenterContract extends MvpPresenter<SplashView> {

}
