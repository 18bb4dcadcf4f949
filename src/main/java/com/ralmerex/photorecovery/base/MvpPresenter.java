/*
 * Marker interface tying a presenter to the MvpView type it drives; it declares no methods.
 */
package com.ralmerex.photorecovery.base;

public interface MvpPresenter<T extends MvpView> {
}
