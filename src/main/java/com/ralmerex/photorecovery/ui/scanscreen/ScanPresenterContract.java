/*
 * Marker type tying the scan presenter to the MvpPresenter contract for ScanView; it adds no
 * methods.
 */
package com.ralmerex.photorecovery.ui.scanscreen;

import com.ralmerex.photorecovery.base.MvpPresenter;

public interface ScanPresenterContract extends MvpPresenter<ScanView> {
}
