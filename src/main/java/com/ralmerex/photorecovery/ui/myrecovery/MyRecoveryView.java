/*
 * Callbacks the presenter uses to hand the file list and rename or delete outcomes to the screen.
 */
package com.ralmerex.photorecovery.ui.myrecovery;

import com.ralmerex.photorecovery.base.MvpView;

import java.io.File;
import java.util.List;

interface MyRecoveryView extends MvpView {
    void showDeleteFail();
    void showRenameFail();
    void showFiles(List<File> fileList);
    void showRenameSuccess();
    void showDeleteSuccess();
}
