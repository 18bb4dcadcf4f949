package com.ralmerex.photorecovery.ui.scanscreen;

import com.ralmerex.photorecovery.base.MvpView;
import com.ralmerex.photorecovery.data.model.ListItem;
import com.ralmerex.photorecovery.data.network.config.AppConfig;

import java.util.List;

public interface ScanView extends MvpView {

    void showEmptyState();

    void showItems(List<ListItem> itemList);

    void showError(AppConfig config);

    /**
     * listItem is the presenter's own found list, passed by reference, so it keeps growing while
     * the scan runs.
     */
    void showScanProgress(int itemCount, List<ListItem> listItem);

    void showDeleteProgress(int totalRemoved);

    void showNoItemsDeleted();

    void onItemDeleted();

    void onItemRenamed(String newName);

    void onItemCopied(String newName);

    /**
     * Holds only the targets whose move succeeded.
     */
    void onNamesGenerated(List<String> pathList);

}
