/*
 * Scans a folder tree for image files off the main thread, groups the hits by month behind header
 * items, and hands them to a ScanView, which can then filter them by date, delete them or copy
 * them elsewhere. startScan resets the shared lists and replaces any running scan. scanFiles runs
 * the recursive scanDirectory on an RxJava io thread, and only an uninterrupted scan swaps
 * foundItems for its grouped form and appends that to allItems. The asynchronous operations
 * compute on Schedulers.io and deliver their results on the Android main thread.
 * removeDeletedItem, renameItem and copyItem instead do their file work on the calling thread.
 */
package com.ralmerex.photorecovery.ui.scanscreen;

import android.os.Environment;
import android.util.Pair;

import com.blankj.utilcode.util.LogUtils;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BasePresenter;
import com.ralmerex.photorecovery.data.model.FileType;
import com.ralmerex.photorecovery.data.model.HeaderItem;
import com.ralmerex.photorecovery.data.model.Item;
import com.ralmerex.photorecovery.data.model.ListItem;
import com.ralmerex.photorecovery.utils.FileUtils;
import com.ralmerex.photorecovery.utils.StoragePaths;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ScanPresenter extends BasePresenter<ScanView> implements ScanPresenterContract {
    /**
     * Source of the AppConfig that loadConfig shows; the presenter reads nothing else from it.
     */
    private ConfigRepository dataManager;
    /**
     * Running count of images found by the current scan, reset by startScan; it drives the
     * progress reports sent every 20 images.
     */
    private int itemCount = 0;
    /**
     * Absolute paths whose whole subtree scanDirectory skips. initSkippedDirectories fills it
     * once, and it is kept across scans.
     */
    private List<String> skippedDirectories = new ArrayList<>();
    /**
     * Holds plain Items while a scan runs. When the scan finishes uninterrupted, it is replaced by
     * the month-grouped list with HeaderItems.
     */
    private List<ListItem> foundItems = new ArrayList<>();
    /**
     * Accumulated grouped results that filterByDate reads, so it holds HeaderItems as well as
     * Items.
     */
    private List<ListItem> allItems = new ArrayList<>();

    ScanPresenter(ConfigRepository dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Uses the default Calendar, so the result is in local time: a timestamp on day 15 at 14:30
     * becomes day 1 at 00:00:00.000 of the same month.
     */
    private long startOfMonth(long dateTimestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTimestamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    public void loadConfig() {
        if (isViewAttached())
            view.showConfig(dataManager.getConfig());
    }

    private Item createItem(File file, FileType fileType) {
        // File.lastModified gives 0 for a missing or unreadable file, and a negative time is also
        // pinned to 0. Such items sort last and fall under the month that holds time 0 in local
        // time.
        long date = file.lastModified();
        if (date < 0) date = 0;
        return new Item.Builder()
                .date(date)
                .file(file)
                .fileType(fileType)
                .isSelected(false)
                .build();
    }

    /**
     * For each item, builds a target path under parentPath from the item's file name and copies
     * the file there through moveItem. Only paths whose copy succeeded are kept, so an empty or
     * fully failing input gives an empty list. The work runs on an io thread when subscribed, and
     * the list arrives on the main thread.
     */
    private Observable<List<String>> buildNewNames(List<Item> items, String parentPath) {
        List<String> newNames = new ArrayList<>();
        return Observable.fromCallable(() -> {
            for (int i = 0; i < items.size(); i++) {
                String newName = FileUtils.buildImagePath(parentPath, com.blankj.utilcode.util.FileUtils.getFileName(items.get(i).getFile()));
                if (moveItem(items.get(i), newName)) {
                    newNames.add(newName);
                }
            }
            return newNames;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Wraps the whole scan in one Observable that emits once. The recursive walk fills foundItems,
     * then the grouped list is emitted and also appended to allItems.
     */
    private Observable<List<ListItem>> scanFiles(File file) {
        return Observable.fromCallable(() -> {
            scanDirectory(file);
            // A cancelled scan leaves the lists to the scan that replaced it; its result is dropped.
            if (Thread.currentThread().isInterrupted()) return foundItems;
            // groupByMonth sorts the old list in place and returns a new list, so the field now
            // points at the grouped copy with headers.
            foundItems = groupByMonth(foundItems);
            allItems.addAll(foundItems);
            return foundItems;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Walks depth first: each subdirectory is walked fully when it is met in the listing, before
     * later entries. Every file that FileUtils.detectImageType recognizes becomes an Item appended
     * to foundItems.
     */
    private void scanDirectory(File file) {
        // Folders listed in skippedDirectories (DCIM, Pictures) are skipped
        if (skippedDirectories.contains(file.getAbsolutePath())) {
            return;
        }

        // Disposing a scan interrupts its own worker thread; the disposable field may already hold
        // the next scan, or null after detach.
        if (Thread.currentThread().isInterrupted()) {
            return;
        }

        // listFiles gives null when the path is not a directory or cannot be read, which ends this
        // branch quietly.
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }

        for (File child : files) {
            // Once cancelled, nothing more is added to the lists.
            if (child == null || Thread.currentThread().isInterrupted()) {
                continue;
            }
            if (child.isDirectory()) {
                scanDirectory(child);
            } else {
                // Gives null for files it does not treat as images; otherwise the pair's second
                // value becomes the Item's FileType.
                Pair<String, FileType> fileInfo = FileUtils.detectImageType(child);
                if (fileInfo != null) {
                    foundItems.add(createItem(child, fileInfo.second));
                    // The count spans the whole tree, so with 45 images, reports fire at 20 and
                    // 40, and the last 5 appear only in the final result.
                    itemCount++;
                    // Progress is reported every 20 found images, with a copy of the list this
                    // thread goes on adding to.
                    if (isViewAttached() && itemCount % 20 == 0) {
                        if (!Thread.currentThread().isInterrupted()) {
                            // This view call runs on the scan's io thread, not on the main thread.
                            view.showScanProgress(itemCount, new ArrayList<>(foundItems));
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only while the list is empty, so the DCIM and Pictures paths are resolved on the first
     * scan and reused after that. A null directory is simply left out.
     */
    private void initSkippedDirectories() {
        if (skippedDirectories.isEmpty()) {
            File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File photoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (dcimDir != null) {
                skippedDirectories.add(dcimDir.getAbsolutePath());
            }
            if (photoDir != null) {
                skippedDirectories.add(photoDir.getAbsolutePath());
            }
        }
    }

    /**
     * Orders by date, descending: for a at 100 and b at 200 it returns 1, so a sorts after b.
     * Comparing instead of subtracting keeps a long difference from overflowing an int. Equal
     * dates give 0, and the stable Collections.sort then keeps their order.
     */
    static int compareByDate(ListItem a, ListItem b) {
        if (b.getDate() > a.getDate()) return 1;
        if (b.getDate() < a.getDate()) return -1;
        return 0;
    }

    // Sorts newest first and puts a header item before each month's items
    private List<ListItem> groupByMonth(List<ListItem> items) {
        if (items == null) return Collections.emptyList();
        Collections.sort(items, ListItemDateComparator.INSTANCE);

        // Keys are month starts in reverse order, so iteration runs from the newest month down.
        // Each month's list keeps the newest-first order of the sorted input.
        Map<Long, List<ListItem>> monthMap = new TreeMap<>(Collections.reverseOrder());
        List<ListItem> monthList;
        long monthTime;
        for (ListItem listItem : items) {
            monthTime = startOfMonth(listItem.getDate());
            monthList = monthMap.get(monthTime);
            if (monthList == null) {
                monthList = new ArrayList<>();
                monthMap.put(monthTime, monthList);
            }
            monthList.add(listItem);
        }

        // Example: two items in one month and one in the month before give header, item, item,
        // header, item. Each header is dated at the first instant of its month.
        List<ListItem> result = new ArrayList<>();
        for (Long date : monthMap.keySet()) {
            result.add(new HeaderItem.Builder()
                    .date(date)
                    .build());
            result.addAll(monthMap.get(date));
        }
        return result;
    }

    /**
     * Deletes each item's file on an io thread and emits, once, the number actually deleted; for 3
     * items with one failed delete it emits 2.
     */
    private Observable<Integer> deleteFiles(List<Item> itemList) {
        return Observable.fromCallable(() -> {
            int deleteCount = 0;
            for (int i = 0; i < itemList.size(); i++) {
                // Only files for which FileUtils.delete returns true are counted and removed from both lists.
                if (com.blankj.utilcode.util.FileUtils.delete(itemList.get(i).getFile())) {
                    deleteCount++;
                    foundItems.remove(itemList.get(i));
                    allItems.remove(itemList.get(i));
                }
            }
            return deleteCount;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Keeps the entries of allItems whose date lies in the inclusive range min to max, filtering
     * on an io thread and showing the result on the main thread. Since allItems holds HeaderItems
     * dated at month starts, a header passes whenever its month start is in range.
     */
    public void filterByDate(long min, long max) {
        Observable.just(1)
                .observeOn(Schedulers.io())
                .map(integer -> {
                    List<ListItem> result = new ArrayList<>();
                    for (ListItem listItem : allItems) {
                        if (listItem.getDate() >= min && listItem.getDate() <= max) {
                            result.add(listItem);
                        }
                    }
                    // When min falls after a month's start, that month's header is filtered out
                    // and the first entry is a plain item, so a header for its month is put in
                    // front. An empty result gets no header.
                    if (!result.isEmpty() && !(result.get(0) instanceof HeaderItem)) {
                        result.add(0, new HeaderItem.Builder()
                                .date(startOfMonth(result.get(0).getDate()))
                                .build());
                    }
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(listItems -> {
                    if (view != null) {
                        view.showItems(listItems);
                    }
                })
                .subscribe();

    }

    /**
     * Deletes on the calling thread; if the delete fails, the lists and the view are left
     * unchanged.
     */
    public void removeDeletedItem(Item item) {
        if (com.blankj.utilcode.util.FileUtils.delete(item.getFile())) {
            foundItems.remove(item);
            allItems.remove(item);
            if (isViewAttached()) {
                view.onItemDeleted();
            }
        }
    }

    public void moveItems(List<Item> itemList) {
        moveItems(itemList, StoragePaths.APP_FOLDER_PATH);
    }

    /**
     * A null or empty list only shows the empty state. Otherwise the view gets the paths that were
     * copied successfully, which may be fewer than the items.
     */
    public void moveItems(List<Item> itemList, String parentPath) {
        if (itemList == null || itemList.isEmpty()) {
            if (isViewAttached()) {
                view.showEmptyState();
            }
        } else {
            buildNewNames(itemList, parentPath)
                    .doOnNext(names -> {
                        if (isViewAttached()) {
                            view.onNamesGenerated(names);
                        }
                    })
                    .doOnError(e -> {
                        isViewAttached();
                    })
                    .subscribe();
        }
    }

    /**
     * Makes sure the app folder exists and logs the outcome, then copies the item's file to
     * targetPath with AcceptAllFileFilter, so a file already at targetPath is replaced. The result
     * is whether the copy succeeded.
     */
    public boolean moveItem(Item item, String targetPath) {
        LogUtils.d("Create Folder: " + com.blankj.utilcode.util.FileUtils.createOrExistsDir(StoragePaths.APP_FOLDER_PATH));
        return com.blankj.utilcode.util.FileUtils.copy(item.getFile().getAbsolutePath(), targetPath, AcceptAllFileFilter.INSTANCE);
    }

    /**
     * Goes through the same copy as copyItem; only the view callback differs, and nothing is
     * reported when the copy fails.
     */
    public void renameItem(Item item, String newName) {
        if (moveItem(item, newName)) {
            if (isViewAttached()) {
                view.onItemRenamed(newName);
            }
        }
    }

    /**
     * The item count, foundItems and allItems are reset before the new scan starts.
     */
    public void startScan(File folderPath) {
        initSkippedDirectories();
        itemCount = 0;
        foundItems = new ArrayList<>();
        allItems.clear();
        // Only a live subscription is disposed; a null or already disposed one is left alone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = scanFiles(folderPath)
                .doOnNext(listItems -> {
                    if (isViewAttached() && view != null) {
                        // For a scan that finished, the field and the emitted list are the same
                        // grouped object.
                        view.showItems(foundItems);
                    }
                })
                .doOnError(e -> {
                    isViewAttached();
                })
                .subscribe();
    }

    /**
     * A null or empty input shows showNoItemsDeleted. Otherwise showDeleteProgress gets the count
     * of files actually deleted, emitted once after all the deletes.
     */
    public void deleteItems(List<Item> items) {
        if (items == null || items.isEmpty()) {
            if (isViewAttached()) {
                view.showNoItemsDeleted();
            }
        } else {
            deleteFiles(items)
                    .doOnNext(removeCount -> {
                        if (isViewAttached()) {
                            view.showDeleteProgress(removeCount);
                        }
                    })
                    .doOnError(e -> {
                        isViewAttached();
                    })
                    .subscribe();
        }
    }

    @Override
    public void onDetach() {
        LogUtils.d("releaseResource");
    }

    public void copyItem(Item item, String newName) {
        if (moveItem(item, newName)) {
            if (isViewAttached()) {
                view.onItemCopied(newName);
            }
        }
    }

    /**
     * Uses the same disposal as startScan; foundItems keeps the images found before the interrupt,
     * and allItems is not extended.
     */
    public void cancelScan() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
