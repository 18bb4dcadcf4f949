package com.ralmerex.photorecovery.ui.imagedetail;

import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BasePresenter;
import com.ralmerex.photorecovery.data.model.Item;
import com.ralmerex.photorecovery.utils.StoragePaths;

public class ImageDetailPresenter extends BasePresenter<ImageDetailView> implements ImageDetailPresenterContract {
    private ConfigRepository dataManager;

    public ImageDetailPresenter(ConfigRepository dataManager) {
        this.dataManager = dataManager;
    }


    @Override
    public void onDetach() {

    }

    /**
     * The copy runs even if the view is detached; only the success notice needs an attached view,
     * and it shows only when the copy was made.
     */
    public void recoverImage(Item item, String filePath) {
        if (copyFileToStorage(item, filePath) && this.isViewAttached()) {
            view.showRecoverSuccess(filePath);
        }
    }

    public void shareImage(Item item, String file) {
        if (copyFileToStorage(item, file) && this.isViewAttached()) {
            view.shareImage(file);
        }
    }

    private boolean copyFileToStorage(Item item, String filePath) {
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(StoragePaths.APP_FOLDER_PATH);
        // always overwrite an existing file
        return com.blankj.utilcode.util.FileUtils.copy(item.getFile().getAbsolutePath(), filePath, (dir, name) -> true);
    }


    /**
     * Despite its name, this only passes the current AppConfig to the view, which reads purchase
     * state itself.
     */
    public void checkPurchaseStatus() {
        if (this.isViewAttached()) {
            view.setNativeAd(dataManager.getConfig());
        }
    }
}
