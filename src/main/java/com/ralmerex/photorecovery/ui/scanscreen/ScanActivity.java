/*
 * Runs the photo scan screen. initView starts a presenter scan of external storage and a config
 * load, and the presenter answers through the ScanView callbacks, which fill a three-column grid
 * and update the found-count text. User actions come from bound buttons, from two dialog menus
 * built here, and from EventBus messages. Each action either reads the adapter's selection or uses
 * selectedItem before it calls the presenter. Most actions share one gate: if the user has
 * purchased, no config has arrived yet, or interstitials are off, the action runs at once.
 * Otherwise it runs after an interstitial closes, or after PurchaseActivity returns RESULT_OK.
 */
package com.ralmerex.photorecovery.ui.scanscreen;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.recovery.delete.photos.R;
import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.base.BaseActivity;
import com.ralmerex.photorecovery.data.model.Item;
import com.ralmerex.photorecovery.data.model.ListItem;
import com.ralmerex.photorecovery.data.network.config.AppConfig;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.model.FilterParams;
import com.ralmerex.photorecovery.ui.customview.MyGridLayoutManager;
import com.ralmerex.photorecovery.ui.customview.SafeDialogFragment;
import com.ralmerex.photorecovery.ui.filter.FilterFragment;
import com.ralmerex.photorecovery.ui.imagedetail.ImageDetailActivity;
import com.ralmerex.photorecovery.ui.purchase.PurchaseActivity;
import com.ralmerex.photorecovery.utils.AdsHelper;
import com.ralmerex.photorecovery.utils.BusMessage;
import com.ralmerex.photorecovery.utils.DialogUtils;
import com.ralmerex.photorecovery.utils.FileUtils;
import com.ralmerex.photorecovery.utils.InterstitialAdManager;
import com.ralmerex.photorecovery.utils.MediaScanUtils;
import com.ralmerex.photorecovery.utils.StoragePaths;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Inject;

import me.drakeet.support.toast.ToastCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScanActivity
        extends BaseActivity
        implements ScanView {

    @BindView(R.id.btnFilter)
    ImageView btnFilter;
    @BindView(R.id.btnMore)
    ImageView btnMore;
    @BindView(R.id.btnPurchase)
    ImageView btnPurchase;
    @BindView(R.id.btnRecover)
    ImageView btnRecover;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.layoutBannerAds)
    LinearLayout layoutBannerAds;
    @BindView(R.id.layoutProgress)
    RelativeLayout layoutProgress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressDeleteFile)
    ProgressBar progressDeleteFile;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvName)
    TextView tvNameScreen;
    @BindView(R.id.tvRatio)
    TextView tvRatio;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Inject
    ScanPresenter presenter;

    /**
     * Each of the three request codes tags a PurchaseActivity launch, so onActivityResult knows
     * which put-off action to resume.
     */
    private static int RECOVER_TO_FOLDER_REQUEST_CODE = 101;
    private static int RECOVER_REQUEST_CODE = 102;
    private static int RECOVER_FILE_REQUEST_CODE = 103;

    /**
     * Holds the grid rows and the multi-selection that the bulk actions read through
     * getSelectedItems.
     */
    public MediaFileAdapter adapter;

    /**
     * The one file that the single-file actions work on. The CLICK_ITEM_FILE and
     * SHOW_DIALOG_OPTION events set it, and share, save, recover and DELETE_FILE read whatever
     * value it holds at that moment.
     */
    private Item selectedItem;
    /**
     * Menus and confirm dialogs all share this one reference, so showing a new dialog drops the
     * handle to the last one. Callers dismiss the old dialog first, and onDestroy dismisses
     * whichever one is current.
     */
    private AlertDialog dialog;

    /**
     * Starts with default values and is replaced by each ACCEPT_FILTER payload.
     */
    private FilterParams filterParams = new FilterParams();
    private FilePickerDialog folderDialog;
    /**
     * Holds the running pulse on btnPurchase, so it can be cancelled before a new pulse starts, on
     * tap, and in onDestroy.
     */
    private ViewAnimator purchaseAnimator;

    @Inject
    ConfigRepository purchaseChecker;

    /**
     * Built once, on the first filter tap, from the filterParams of that moment; later taps show
     * this same instance.
     */
    private SafeDialogFragment filterDialog;

    /**
     * Stays null until showConfig runs. Every ad gate treats null as "no ads", so actions taken
     * before the config arrives run directly.
     */
    private AppConfig adsConfig;

    /**
     * Builds the bulk menu, which acts on the adapter selection. Every handler it wires dismisses
     * the shared dialog itself before it acts.
     */
    private View createMoreMenuView() {
        View view = LayoutInflater.from(this).inflate(R.layout.content_menu_dialog, null);
        LinearLayout llSelectAll = view.findViewById(R.id.llSelectAll);
        LinearLayout llUnselectAll = view.findViewById(R.id.llUnselectAll);
        LinearLayout llRecoverTo = view.findViewById(R.id.llRecoverTo);
        LinearLayout llDelete = view.findViewById(R.id.llDelete);
        ImageView ivClose = view.findViewById(R.id.ivClose);

        llSelectAll.setOnClickListener(v -> selectAll());
        llUnselectAll.setOnClickListener(v -> unselectAll());
        llRecoverTo.setOnClickListener(v -> recoverToFolder());
        llDelete.setOnClickListener(v -> confirmDelete());
        ivClose.setOnClickListener(v -> dismissDialog());

        return view;
    }

    /**
     * Builds the per-file menu for selectedItem. Each of its four actions calls dismissDialog
     * before it does its own work.
     */
    private View createOptionMenuView() {
        View view = LayoutInflater.from(this).inflate(R.layout.content_option_dialog, null);
        LinearLayout llRecoverFile = view.findViewById(R.id.llRecoverFile);
        LinearLayout llDeleteFile = view.findViewById(R.id.llDeleteFile);
        LinearLayout llShareFile = view.findViewById(R.id.llShareFile);
        LinearLayout llSaveFile = view.findViewById(R.id.llSaveFile);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        llRecoverFile.setOnClickListener(v -> recoverFileWithPurchaseCheck());

        llDeleteFile.setOnClickListener(v -> deleteSelectedFile());


        llSaveFile.setOnClickListener(v -> saveSelectedItem());
        llShareFile.setOnClickListener(v -> shareSelectedItem());
        ivClose.setOnClickListener(v -> dismissDialog());
        return view;
    }

    private void showMoreMenu() {
        // Showing a dialog window on an activity that is finishing would fail, so the menu is
        // skipped in that case.
        if (!isFinishing()) {
            dialog = DialogUtils.createEmptyDialog(this);
            dialog.setView(createMoreMenuView());
            dialog.show();
        }
    }

    private void showOptionMenu() {
        if (!isFinishing()) {
            dialog = DialogUtils.createEmptyDialog(this);
            dialog.setView(createOptionMenuView());
            dialog.show();
        }
    }

    /**
     * Serves as the single-file delete action: it drops the row from the grid and passes the same
     * item to the presenter.
     */
    private void refreshSelectedItem() {
        adapter.removeItem(selectedItem);
        presenter.removeDeletedItem(selectedItem);
    }

    private void openImageDetail() {
        Intent intent = new Intent(this, ImageDetailActivity.class);
        // putExtra accepts this only because Item is Parcelable or Serializable; the detail screen
        // reads it under the key "item".
        intent.putExtra("item", selectedItem);
        startActivity(intent);
    }

    /**
     * A banner is requested only when all of these hold: the device is online, a config has
     * arrived, banners are enabled, and the user has not purchased. Both showConfig and
     * updatePurchaseButton call this.
     */
    private void loadBannerAds() {
        if (!NetworkUtils.isConnected()) return;

        if (adsConfig != null && adsConfig.isShowBanner() && !purchaseChecker.isPurchased()) {
            AdsHelper.showBannerAd(this, layoutBannerAds);
        }
    }

    /**
     * Xử lý logic xóa file sau khi check purchase và ads
     */
    private void deleteSelectedFile() {
        // The option menu is closed first, so the interstitial and the grid change are not covered
        // by it.
        dismissDialog();

        // Chuẩn bị action xóa
        Runnable deleteAction = this::refreshSelectedItem;

        // Nếu purchase hoặc không có quảng cáo -> xóa luôn
        if (purchaseChecker.isPurchased() || adsConfig == null || !adsConfig.isShowInterstitial()) {
            deleteAction.run();
            return;
        }

        // Có quảng cáo -> hiển thị quảng cáo
        InterstitialAdManager.getInstance().showInterstitial(deleteAction::run);
    }

    private void recoverSelectedFiles() {
        // If nothing is selected, only a hint is shown. Otherwise the user must confirm first.
        if (adapter.getSelectedItems().isEmpty()) {
            ToastCompat.makeText(this, getResources().getString(R.string.select_photo), Toast.LENGTH_SHORT).show();
        } else {
            dialog = DialogUtils.showConfirmDialog(this,
                    getResources().getString(R.string.title_recover),
                    getResources().getString(R.string.message_recover),
                    new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // On the gated path nothing moves yet. PurchaseActivity is opened with
                            // the TYPE_ADS extra, and the move runs later in onActivityResult
                            // under RECOVER_REQUEST_CODE, reading the selection as it stands then.
                            if (purchaseChecker.isPurchased() || adsConfig == null || !adsConfig.isShowInterstitial()) {
                                presenter.moveItems(adapter.getSelectedItems());
                            } else {
                                Intent intent = new Intent(ScanActivity.this, PurchaseActivity.class);
                                intent.putExtra("TYPE_ADS", "REWARD_ADS");
                                startActivityForResult(intent,RECOVER_REQUEST_CODE);
                            }

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    /**
     * Runs on UPDATE_PURCHASE. It syncs the purchase button, the banner and the pulse with the
     * current purchase state.
     */
    private void updatePurchaseButton() {
        LogUtils.d("updatePurchase");
        btnPurchase.setVisibility(purchaseChecker.isPurchased() ? View.GONE : View.VISIBLE);
        if (purchaseChecker.isPurchased()) {
            layoutBannerAds.setVisibility(View.GONE);
        } else {
            // A banner is requested only while its layout is GONE, so one that is already visible
            // is not reloaded.
            if (layoutBannerAds.getVisibility() == View.GONE) {
                loadBannerAds();
            }
        }

        if (btnPurchase.getVisibility() == View.VISIBLE) {
            // The pulse already running stops before a new one starts.
            if (purchaseAnimator != null) purchaseAnimator.cancel();
            AnimationBuilder animatorBuilder = ViewAnimator.animate(new View[]{btnPurchase});
            animatorBuilder.pulse();
            // This pulse runs at 1000 ms per cycle; the one started in initView runs at 2000 ms.
            animatorBuilder.duration(1000L);
            animatorBuilder.repeatMode(ValueAnimator.RESTART);
            animatorBuilder.repeatCount(ValueAnimator.INFINITE);
            purchaseAnimator = animatorBuilder.start();
        } else if (purchaseAnimator != null) {
            purchaseAnimator.cancel();
        }
    }


    private void saveItemToFolder(Item item) {
        // The listener receives every path the user picked. For each one, the item is renamed to
        // that folder joined with its current file name, and the result comes back through
        // onItemRenamed.
        showFolderPicker(paths -> {
            Runnable saveAction = () -> {
                for (String path : paths) {
                    presenter.renameItem(item, FileUtils.buildImagePath(path, com.blankj.utilcode.util.FileUtils.getFileName(item.getFile())));
                }
            };

            // The action is wrapped in a Runnable so the same code runs either at once or as the
            // interstitial's callback.
            if (purchaseChecker.isPurchased() || adsConfig == null || !adsConfig.isShowInterstitial()) {
                saveAction.run();
                return;
            }

            // Hiện quảng cáo nếu cần
            InterstitialAdManager.getInstance().showInterstitial(saveAction::run);
        });
    }


    /**
     * Hiển thị dialog chọn folder với các option mặc định
     *
     * @param onFolderSelected Callback khi người dùng chọn folder
     */
    private void showFolderPicker(DialogSelectionListener onFolderSelected) {
        // The root, error_dir and offset of the picker are all set to /mnt, so browsing starts
        // there and falls back there.
        DialogProperties config = new DialogProperties();
        config.selection_mode = 0;
        config.selection_type = 1;
        config.root = new File("/mnt");
        config.error_dir = new File("/mnt");
        config.offset = new File("/mnt");
        config.extensions = null;

        // Kept in a field so onDestroy can dismiss it; each call replaces the previous picker.
        folderDialog = new FilePickerDialog(this, config);
        folderDialog.setTitle(getResources().getString(R.string.select_folder));
        folderDialog.setDialogSelectionListener(onFolderSelected);
        folderDialog.show();
    }

    private void recoverItemsToFolder(List<Item> items) {
        // The items list is captured before the picker opens. The move runs only after a folder is
        // chosen and any interstitial has closed.
        showFolderPicker(paths -> {
            Runnable recoverAction = () -> recoverFilesToFolder(paths, items);

            // Check purchase và quảng cáo
            if (purchaseChecker.isPurchased() || adsConfig == null || !adsConfig.isShowInterstitial()) {
                recoverAction.run();
            } else {
                // Hiện quảng cáo trước khi recover
                InterstitialAdManager.getInstance().showInterstitial(recoverAction::run);
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        MyApplication.getInstance().getAppComponent().inject(this);
        presenter.attachView(this);

        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 3);
        // Header rows span all 3 columns and file rows take 1. For example, header, file, file,
        // file, file gives a full-width header, then one row of three files and a row with one
        // file. The lookup reads the adapter field only when it is called, after the adapter is
        // assigned below.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ListItem listItem = adapter.getItem(position);
                if (listItem == null) return -1;
                return listItem.getType() == ListItem.TYPE_HEADER ? 3 : 1;
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MediaFileAdapter(this, new ArrayList<>());
        adapter.setSelectionEnabled(true);
        recyclerView.setAdapter(adapter);

        // While this bar is visible, btnFilter refuses to open the filter; showItems hides it when
        // the scan ends.
        progressBar.setVisibility(View.VISIBLE);
        File rootDir = Environment.getExternalStorageDirectory();
        // The config request goes out before the scan starts; its result arrives through
        // showConfig.
        presenter.loadConfig();
        presenter.startScan(rootDir);

        btnPurchase.setVisibility(purchaseChecker.isPurchased() ? View.GONE : View.VISIBLE);

        if (btnPurchase.getVisibility() == View.VISIBLE) {
            AnimationBuilder animatorBuilder = ViewAnimator.animate(new View[]{btnPurchase});
            animatorBuilder.pulse();
            animatorBuilder.duration(2000L);
            animatorBuilder.repeatMode(ValueAnimator.RESTART);
            animatorBuilder.repeatCount(ValueAnimator.INFINITE);
            purchaseAnimator = animatorBuilder.start();
        }
    }

    @Override
    public void onItemRenamed(String newPath) {
        ToastCompat.makeText(this, this.getResources().getString(R.string.recover_file_succes), Toast.LENGTH_SHORT).show();
        MediaScanUtils.broadcastMediaScan(this);
        MediaScanUtils.scanFile(this, newPath);
    }

    @Override
    public void onNamesGenerated(List<String> strings) {
        // A count of 3 gives the plural string formatted with 3. A count of 1, or 0, gives the
        // single-file message.
        int count = strings.size();
        String message = count > 1
                ? String.format(getResources().getString(R.string.recover_files_succes), count)
                : getResources().getString(R.string.recover_file_succes);

        ToastCompat.makeText(this, message, Toast.LENGTH_SHORT).show();
        MediaScanUtils.broadcastMediaScan(this);
        MediaScanUtils.scanFiles(this, strings);
    }

    @Override
    public void onItemCopied(String path) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        // The read grant lets the receiving app open the content Uri. FileProvider.getUriForFile
        // throws unless the authority matches a provider declared in the manifest. The MIME type
        // is always image/jpeg.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(this, "com.hd.restoreimage.photorecovery.fileprovider", new File(path)));
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_image)));
    }

    @Override
    public void onItemDeleted() {
        // The count is rebuilt from the adapter's file items, so header rows are never counted.
        tvCount.setText(adapter.getFileItems().size() + " " + getResources().getString(R.string.file_were_found));
        ToastCompat.makeText(this, getResources().getString(R.string.delete_file_succes), Toast.LENGTH_SHORT).show();
        MediaScanUtils.broadcastMediaScan(this);
    }


    /**
     * The three request codes are used in this class only for PurchaseActivity launches. Each one
     * resumes the action that was put off. RECOVER_TO_FOLDER_REQUEST_CODE comes from
     * recoverToFolder and reopens the folder picker. RECOVER_REQUEST_CODE and the folder flow read
     * adapter.getSelectedItems() at this point, so the selection must still hold when the user
     * returns. Any non-OK result drops the action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RECOVER_TO_FOLDER_REQUEST_CODE) {
                recoverItemsToFolder(adapter.getSelectedItems());
            } else if (requestCode == RECOVER_REQUEST_CODE) {
                presenter.moveItems(adapter.getSelectedItems());
            } else if (requestCode == RECOVER_FILE_REQUEST_CODE) {
                recoverSelectedFile();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    public void onDestroy() {
        // Dialogs still showing are dismissed so their windows do not outlive the activity, and
        // the pulse stops. The presenter is detached, and the bus registration from initView is
        // undone.
        super.onDestroy();
        if (folderDialog != null && folderDialog.isShowing()) {
            folderDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (purchaseAnimator != null) {
            purchaseAnimator.cancel();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no threadMode given, EventBus calls this on whatever thread posted the event.
     */
    @Subscribe
    public void onMessageEvent(BusMessage event) {
        switch (event.type) {
            case "ACCEPT_FILTER":
                filterParams = (FilterParams) event.payload;
                // A missing bound widens the range: no minDate becomes 0, and no maxDate becomes
                // the current time. For example, setting only minDate filters from that date up to
                // now.
                presenter.filterByDate(
                        filterParams.minDate == null ? 0 : filterParams.minDate.getTime(),
                        filterParams.maxDate == null ? System.currentTimeMillis() : filterParams.maxDate.getTime()
                );
                break;
            case "CLICK_ITEM_FILE":
                selectedItem = (Item) event.payload;

                // Nếu không quảng cáo hoặc đã mua -> mở ngay
                if (purchaseChecker.isPurchased() || adsConfig == null || !adsConfig.isShowInterstitial()) {
                    openImageDetail();
                    return;
                }

                // Có quảng cáo -> hiển thị
                InterstitialAdManager.getInstance().showInterstitial(() -> {
                    openImageDetail();
                });
                break;
            case "SHOW_DIALOG_OPTION":
                selectedItem = (Item) event.payload;
                // The old dialog is closed before the new menu takes its place in the shared
                // field.
                dismissDialog();
                showOptionMenu();
                break;
            case "DELETE_FILE":
                // The payload is not read; the row removed is whichever item selectedItem holds
                // from the last click or option event.
                refreshSelectedItem();
                break;
            case "UPDATE_PURCHASE":
                updatePurchaseButton();
                break;
        }
    }

    @OnClick({R.id.btnFilter, R.id.btnRecover, R.id.ivBack, R.id.btnMore, R.id.btnPurchase, R.id.btnCancel})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btnFilter:
                // progressBar stays visible until showItems, so filtering is refused while the
                // scan is still running.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    ToastCompat.makeText(this, getResources().getString(R.string.wait_finish), Toast.LENGTH_SHORT).show();
                } else {
                    if (filterDialog == null) {
                        filterDialog = FilterFragment.newInstance(filterParams);
                    }
                    // The isAdded check stops a second show call on a fragment that is already
                    // added, which FragmentManager rejects.
                    if (!filterDialog.isAdded()) {
                        filterDialog.show(getSupportFragmentManager(), "");
                    }
                }
                break;
            case R.id.btnMore:
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                showMoreMenu();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnRecover:
                recoverSelectedFiles();
                break;
            case R.id.btnCancel:
                // Hides the progress overlay right away, without waiting for the presenter to
                // report that the scan stopped.
                if (presenter != null) presenter.cancelScan();
                layoutProgress.setVisibility(View.GONE);
                break;
            case R.id.btnPurchase:
                if (purchaseAnimator != null) {
                    // The pulse stops when tapped; updatePurchaseButton starts it again on
                    // UPDATE_PURCHASE if the user has still not purchased.
                    purchaseAnimator.cancel();
                }
                com.blankj.utilcode.util.ActivityUtils.startActivity(PurchaseActivity.class);
                break;
        }
    }

    @Override
    public void showItems(List<ListItem> items) {
        progressBar.setVisibility(View.GONE);
        layoutProgress.setVisibility(View.GONE);
        adapter.setItems(items);

        // Only TYPE_ITEM rows are counted, so 2 headers and 7 files display 7. The count runs
        // synchronously on the calling thread.
        int photoCount = Observable
                .fromIterable(items)
                .filter(item -> item.getType() == ListItem.TYPE_ITEM)
                .count()
                .blockingGet().intValue();
        String message = photoCount + " " + getResources().getString(R.string.file_were_found);
        tvCount.setText(message);
    }

    @Override
    public void showEmptyState() {
        ToastCompat.makeText(this, getResources().getString(R.string.recover_files_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoItemsDeleted() {
        ToastCompat.makeText(this, getResources().getString(R.string.delete_files_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDeleteProgress(int deletedCount) {
        // If tvCount is null the views are no longer bound, so the update is skipped. The count
        // reflects rows that confirmDelete has already removed from the adapter.
        if (tvCount != null) {
            tvCount.setText(adapter.getFileItems().size() + " " + getResources().getString(R.string.file_were_found));
            // A deletedCount of 4 gives the plural string formatted with 4; a count of 1 gives the
            // single-file message.
            String message = deletedCount > 1
                    ? String.format(getResources().getString(R.string.delete_files_succes), deletedCount)
                    : getResources().getString(R.string.delete_file_succes);
            ToastCompat.makeText(this, message, Toast.LENGTH_SHORT).show();

            MediaScanUtils.broadcastMediaScan(this);
        }
    }

    @Override
    public void showScanProgress(int itemsFound, List<ListItem> items) {
        // The work is posted to the main thread before any view is touched, so the presenter may
        // call this from another thread. itemsFound is shown exactly as passed and is not
        // recounted.
        runOnUiThread(() -> {
            if (tvCount != null) {
                String message = itemsFound + " " + getResources().getString(R.string.file_were_found);
                tvCount.setText(message);
                adapter.setItems(items);
            }
        });
    }

    @Override
    public void showConfig(AppConfig config) {
        // Once the config is stored, the ad gates stop treating ads as off.
        this.adsConfig = config;
        loadBannerAds();
    }

    public void recoverFilesToFolder(String[] paths, List<Item> items) {
        // Clears the grid selection, then calls moveItems once per chosen folder, each time with
        // the same items list.
        adapter.deselectAll();
        for (String path : paths) {
            presenter.moveItems(items, path);
        }
    }

    public void recoverSelectedFile() {
        // The destination is the app folder plus the file's current name; success is reported
        // through onItemRenamed.
        presenter.renameItem(selectedItem, FileUtils.buildImagePath(StoragePaths.APP_FOLDER_PATH, com.blankj.utilcode.util.FileUtils.getFileName(selectedItem.getFile())));
    }

    public void confirmDelete() {
        dismissDialog();
        // Copying the selection is required, because deselectAll runs below before any
        // interstitial closes. Without the snapshot, the put-off delete could find an empty
        // selection.
        ArrayList<Item> selectedItems = new ArrayList<>(adapter.getSelectedItems());
        if (selectedItems.isEmpty()) {
            ToastCompat.makeText(this, getResources().getString(R.string.select_photo), Toast.LENGTH_SHORT).show();
        } else {
            dialog = DialogUtils.showConfirmDialog(this,
                    getResources().getString(R.string.title_delete),
                    getResources().getString(R.string.message_delete),
                    new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            if (purchaseChecker.isPurchased() || adsConfig == null || !adsConfig.isShowInterstitial()) {
                                // adapter.removeItems gets its own copy, so whatever the adapter
                                // does to its list cannot change the list passed to deleteItems.
                                adapter.removeItems(new ArrayList<>(selectedItems));
                                presenter.deleteItems(selectedItems);
                            } else {
                                InterstitialAdManager.getInstance().showInterstitial(() -> {
                                    adapter.removeItems(new ArrayList<>(selectedItems));
                                    presenter.deleteItems(selectedItems);
                                });
                            }

                            // Runs right after the gate, on both paths, so the selection is
                            // already cleared while an interstitial is still showing.
                            adapter.deselectAll();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    public void shareSelectedItem() {
        dismissDialog();
        // The share is ungated. The file is copied into the app folder under its current name, and
        // onItemCopied shares that copy.
        String outputPath = FileUtils.buildImagePath(StoragePaths.APP_FOLDER_PATH,
                com.blankj.utilcode.util.FileUtils.getFileName(selectedItem.getFile().getAbsolutePath()));
        presenter.copyItem(selectedItem, outputPath);
    }

    public void saveSelectedItem() {
        dismissDialog();
        saveItemToFolder(selectedItem);
    }

    public void unselectAll() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        adapter.deselectAll();
    }

    public void selectAll() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        adapter.selectAll();
    }

    /**
     * Does nothing when no dialog exists or the current one is already closed.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void recoverFileWithPurchaseCheck() {
        dismissDialog();

        Runnable recoverAction = this::recoverSelectedFile;

        // On the gated path, PurchaseActivity is launched under RECOVER_FILE_REQUEST_CODE. On
        // RESULT_OK, recoverSelectedFile uses whatever selectedItem holds at that time.
        if (purchaseChecker.isPurchased() || adsConfig == null || !adsConfig.isShowInterstitial()) {
            recoverAction.run();
        } else {
            com.blankj.utilcode.util.ActivityUtils.startActivityForResult(this, PurchaseActivity.class, RECOVER_FILE_REQUEST_CODE);
        }
    }

    /**
     * An empty selection only shows a hint. Otherwise the folder picker opens at once, or after
     * PurchaseActivity returns RESULT_OK under RECOVER_TO_FOLDER_REQUEST_CODE.
     */
    public void recoverToFolder() {
        dismissDialog();
        if (adapter.getSelectedItems().isEmpty()) {
            ToastCompat.makeText(this, getResources().getString(R.string.select_photo), Toast.LENGTH_SHORT).show();
        } else {
            if (purchaseChecker.isPurchased() || adsConfig == null||!adsConfig.isShowInterstitial()) {
                recoverItemsToFolder(adapter.getSelectedItems());
            } else {
                com.blankj.utilcode.util.ActivityUtils.startActivityForResult(this, PurchaseActivity.class, RECOVER_TO_FOLDER_REQUEST_CODE);
            }
        }
    }

}
