/*
 * Presenter contract for the main screen, typed to MainView.
 */
package com.ralmerex.photorecovery.ui.main;

import com.ralmerex.photorecovery.base.MvpPresenter;

public interface MainPresenter extends MvpPresenter<MainView> {
}
