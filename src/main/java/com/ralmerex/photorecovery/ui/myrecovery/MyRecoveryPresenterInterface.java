/*
 * Presenter contract for the recovery screen, typed to MyRecoveryView.
 */
package com.ralmerex.photorecovery.ui.myrecovery;

import com.ralmerex.photorecovery.base.MvpPresenter;

interface MyRecoveryPresenterInterface extends MvpPresenter<MyRecoveryView> {

}
