/*
 * Ties the presenter contract to ImageDetailView and adds no methods of its own.
 */
package com.ralmerex.photorecovery.ui.imagedetail;

import com.ralmerex.photorecovery.base.MvpPresenter;

interface ImageDetailPresenterContract extends MvpPresenter<ImageDetailView> {

}
