package com.ralmerex.photorecovery.ui.scanscreen;

import com.ralmerex.photorecovery.base.MvpView;
import com.ralmerex.photorecovery.data.model.ListItem;
import com.ralmerex.photorecovery.data.network.config.AppConfig;

import java.util.List;

public interface ScanView extends MvpView {

    void showEmptyState();

    void showItems(List<ListItem> itemList);

    void showConfig(AppConfig config);

    /**
     * listItem is a copy of the presenter's found list as it stood at this progress step.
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
