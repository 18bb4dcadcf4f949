/*
 * Performs the recovery screen's file operations and reports the results to the attached view.
 * loadImages lists the app folder; deleteFile and renameFile change one file each. Each view call
 * is made only while a view is attached.
 */
package com.ralmerex.photorecovery.ui.myrecovery;

import com.blankj.utilcode.util.FileUtils;
import com.ralmerex.photorecovery.base.BasePresenter;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.utils.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyRecoveryPresenter extends BasePresenter<MyRecoveryView> implements MyRecoveryPresenterInterface {

    public MyRecoveryPresenter(ConfigRepository appSettings) {
    }

    @Override
    public void onDetach() {
    }

    public void loadImages() {
        List<File> imagePaths = new ArrayList<>();
        // Lists the entries in StoragePaths.APP_FOLDER_PATH.
        List<File> files = FileUtils.listFilesInDir(StoragePaths.APP_FOLDER_PATH);
        for (int i = 0; i < files.size(); i++) {
            String extension = FileUtils.getFileExtension(files.get(i));
            // Keeps png, jpg and jpeg files in any letter case. For example, "a.jpg", "b.PNG" and
            // "c.txt" keep the first two.
            if (extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")) {
                imagePaths.add(files.get(i));
            }
        }
        // Reverse File order compares path names, so the example above becomes [b.PNG, a.jpg].
        Collections.sort(imagePaths, Collections.reverseOrder());
        if (isViewAttached()) {
            view.showFiles(imagePaths);
        }
    }

    /**
     * Does nothing when detached; otherwise reports the result of FileUtils.delete to the view.
     */
    public void deleteFile(File file) {
        if (!isViewAttached()) return;
        if (FileUtils.delete(file)) {
            view.showDeleteSuccess();
        } else {
            view.showDeleteFail();
        }
    }

    public void renameFile(File file, String newName) {
        if (!isViewAttached()) return;
        // The name always gets ".png", whatever the file's current extension. For example, "a.jpg"
        // renamed to "b" becomes "b.png".
        String full = newName + ".png";
        if (FileUtils.rename(file, full)) {
            view.showRenameSuccess();
        } else {
            view.showRenameFail();
        }
    }
}
