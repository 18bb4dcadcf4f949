/*
 * Shows the images saved in the app's recovery folder in a four-column grid and lets the user
 * share, rename or delete them. Taps and long presses on grid items come back as EventBus
 * messages; a long press stores the file in selectedFile and opens an option dialog, whose actions
 * read that field. The presenter does the file work and reports back through the MyRecoveryView
 * callbacks. Free users who are online and whose config enables interstitials see an ad first, and
 * the action runs in the ad's completion callback. The option, rename and confirm dialogs open one
 * at a time, and the single dialog field refers to whichever was shown last.
 */
package com.ralmerex.photorecovery.ui.myrecovery;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.recovery.delete.photos.R;
import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.base.BaseActivity;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.ui.share.ShareActivity;
import com.ralmerex.photorecovery.utils.AdsHelper;
import com.ralmerex.photorecovery.utils.BusMessage;
import com.ralmerex.photorecovery.utils.DialogUtils;
import com.ralmerex.photorecovery.utils.FileActions;
import com.ralmerex.photorecovery.utils.FileUtils;
import com.ralmerex.photorecovery.utils.InterstitialAdManager;
import com.ralmerex.photorecovery.utils.MediaScanUtils;

import me.drakeet.support.toast.ToastCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyRecoveryActivity extends BaseActivity implements MyRecoveryView {

    /**
     * Holds the config and purchase state that decide whether banners and interstitials appear. It
     * stays null until injection in initView.
     */
    ConfigRepository appSettings;
    LinearLayout layoutBannerAds;
    LinearLayout llNoData;
    RecyclerView rvMyGallery;

    /**
     * Holds the option or rename dialog, whichever was shown last. dismissOptionDialog closes it
     * through this field, so it must never be replaced while an earlier dialog is still open.
     */
    private AlertDialog dialog;


    MyRecoveryPresenter presenter;
    public MyRecoveryAdapter adapter;
    /**
     * Holds the file from the most recent bus message. The rename, share and delete handlers act
     * on it after the option dialog closes.
     */
    public File selectedFile;



    /**
     * Each option handler closes this dialog first, so the next dialog it opens can take over the
     * dialog field.
     */
    private View createOptionDialogView() {
        View view = LayoutInflater.from(this).inflate(R.layout.content_option_my_recovery_dialog, null);

        LinearLayout llRename = view.findViewById(R.id.llRename);
        LinearLayout llShare = view.findViewById(R.id.llShare);
        LinearLayout llDelete = view.findViewById(R.id.llDelete);
        ImageView ivClose = view.findViewById(R.id.ivClose);

        llDelete.setOnClickListener(v -> onDeleteClick());
        llRename.setOnClickListener(v -> onRenameClick());
        llShare.setOnClickListener(v -> onShareClick());
        ivClose.setOnClickListener(v -> dismissOptionDialog());

        return view;
    }

    private void showOptionDialog() {
        // Skips showing a window for an activity that is already finishing.
        if (!isFinishing()) {
            dialog = DialogUtils.createEmptyDialog(this);
            dialog.setView(createOptionDialogView());
            dialog.show();
        }
    }



    /**
     * The banner shows only when all four conditions hold. The config null check comes before
     * isShowBanner, so a missing config just means no banner.
     */
    private void loadBannerAd() {
        if (com.blankj.utilcode.util.NetworkUtils.isConnected() &&
                appSettings.getConfig() != null &&
                appSettings.getConfig().isShowBanner() &&
                !appSettings.isPurchased()) {
            AdsHelper.showBannerAd(this, layoutBannerAds);
        }
    }

    /**
     * Builds the rename dialog. The field is prefilled with the name minus its extension, and the
     * cursor is placed at the end of that name.
     */
    private View createRenameDialogView(File file) {
        View view = LayoutInflater.from(this).inflate(R.layout.content_rename_dialog, null);

        TextView btnRename = view.findViewById(R.id.btnRename);
        TextInputEditText edtName = view.findViewById(R.id.edtName);
        ImageView ivClose = view.findViewById(R.id.ivClose);

        String oldName = com.blankj.utilcode.util.FileUtils.getFileNameNoExtension(file);
        edtName.setText(oldName);
        edtName.setSelection(oldName.length());

        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the name on every edit. An invalid name shows an error and disables the
                // button, so renameFile cannot be reached with it.
                boolean valid = FileUtils.isValidFileName(s.toString());
                if (!valid) {
                    edtName.setError(getResources().getString(R.string.text_validate));
                }
                btnRename.setEnabled(valid);
            }
        });

        btnRename.setOnClickListener(v -> renameFile(edtName, oldName, file));
        // The close icon works through dismissOptionDialog because this rename dialog is now the
        // one held in the dialog field.
        ivClose.setOnClickListener(v -> dismissOptionDialog());

        return view;
    }

    private void showRenameDialog(File file) {
        if (!isFinishing()) {
            dialog = DialogUtils.createEmptyDialog(this);
            dialog.setView(createRenameDialogView(file));
            dialog.show();
        }
    }


    public void onRenameClick() {
        dismissOptionDialog();
        showRenameDialog(selectedFile);
    }


    /**
     * Closes the dialog, trims the typed name and stops if it equals the old name. For example,
     * old "IMG_1" and typed " IMG_1 " trim to the same value, so nothing is renamed.
     */
    public void renameFile(TextInputEditText edtName, String oldName, File file) {
        dismissOptionDialog();
        if (edtName.getText() == null) return;

        String newName = edtName.getText().toString().trim();
        if (oldName.equals(newName)) return;

        // Xử lý quảng cáo cho user free
        if (!appSettings.isPurchased() &&
                com.blankj.utilcode.util.NetworkUtils.isConnected() &&
                appSettings.getConfig().isShowInterstitial()) {
            InterstitialAdManager.getInstance().showInterstitial(() ->
                    presenter.renameFile(file, newName)
            );
        } else {
            presenter.renameFile(file, newName);
        }
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Injection must come before attachView, because presenter and appSettings are null until
        // it runs.
        MyApplication.getInstance().getAppComponent().inject(this);
        presenter.attachView(this);
        // Receives the messages posted by the grid's click listeners. It is undone in onDestroy.
        EventBus.getDefault().register(this);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        adapter = new MyRecoveryAdapter(this, new ArrayList<>());
        // Turns on long presses, which post the message that opens the option dialog.
        adapter.setMyRecoveryMode(true);

        rvMyGallery.setLayoutManager(layoutManager);
        rvMyGallery.setAdapter(adapter);
        rvMyGallery.setHasFixedSize(true);

        presenter.loadImages();
        loadBannerAd();
    }

    @Override
    public void showRenameFail() {
        ToastCompat.makeText(this, getResources().getString(R.string.rename_file_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFiles(List<File> files) {
        // A non-empty list hides the empty-state view and replaces the grid's items.
        if (files.size() > 0) {
            llNoData.setVisibility(View.GONE);
            adapter.setItems(files);
        } else {
            llNoData.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showDeleteFail() {
        ToastCompat.makeText(this, getResources().getString(R.string.delete_file_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRenameSuccess() {
        ToastCompat.makeText(this, getResources().getString(R.string.rename_file_succes), Toast.LENGTH_SHORT).show();
        // Announces the change to the media store, then reloads the folder so the grid shows the
        // new file name.
        MediaScanUtils.broadcastMediaScan(this);
        presenter.loadImages();
    }
    @Override
    public void showDeleteSuccess() {
        ToastCompat.makeText(this, getResources().getString(R.string.delete_file_succes), Toast.LENGTH_SHORT).show();
        MediaScanUtils.broadcastMediaScan(this);
        // onConfirm removed the item from the adapter before calling deleteFile, so the count
        // already reflects the deletion. For example, one item becomes zero and the empty-state
        // view appears.
        llNoData.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }




    @Override
    public void onDestroy() {
        // After super, the activity stops receiving bus messages and detaches the presenter so it
        // makes no more view callbacks. It also closes any open dialog so none stays attached to
        // the destroyed window.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
        dismissOptionDialog();
    }


    @Subscribe
    public void onMessageEvent(BusMessage event) {
        // The case strings must match the types that MyRecoveryAdapter posts.
        switch (event.type) {
            case "SHOW_DIALOG_OPTION_OF_MY_RECOVERY":
                // Closes any open dialog before the field is overwritten, so the older dialog
                // cannot be left open with nothing able to dismiss it.
                dismissOptionDialog();
                selectedFile = (File) event.payload;
                showOptionDialog();
                break;

            case "GO_TO_SHARE_SCREEN":
                selectedFile = (File) event.payload;
                // Opens the share screen at once when the user has purchased, the config is
                // missing or interstitials are off. Otherwise it opens from the ad callback. The
                // file travels as the "file" extra.
                if (appSettings.isPurchased() || appSettings.getConfig() == null || !appSettings.getConfig().isShowInterstitial()) {
                    Intent intent = new Intent(this, ShareActivity.class);
                    intent.putExtra("file", selectedFile);
                    startActivity(intent);
                } else {
                    InterstitialAdManager.getInstance().showInterstitial(() -> {
                        Intent intent = new Intent(this, ShareActivity.class);
                        intent.putExtra("file", selectedFile);
                        startActivity(intent);
                    });
                }
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_recovery;
    }


    /**
     * Bound to the back icon, and finishing is the only action it takes.
     */
    public void onViewClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.ivBackMyGallery) {
            finish();
        }
    }

    /**
     * Asks for confirmation before deleting selectedFile. Cancelling leaves both the file and the
     * grid unchanged.
     */
    public void onDeleteClick() {
        dismissOptionDialog();
        DialogUtils.showConfirmDialog(
                this,
                getResources().getString(R.string.title_delete),
                getResources().getString(R.string.message_delete),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onCancel() {}

                    @Override
                    public void onConfirm() {
                        // The interstitial flag is read here but no ad is shown before deleting
                        if (!appSettings.isPurchased() && com.blankj.utilcode.util.NetworkUtils.isConnected()) {
                            appSettings.getConfig().isShowInterstitial();
                        }
                        // The grid drops the item before the presenter deletes the file, and
                        // showDeleteSuccess relies on that reduced count.
                        adapter.removeItem(selectedFile);
                        presenter.deleteFile(selectedFile);
                    }
                }
        );
    }


    public void dismissOptionDialog() {
        // The null check covers calls made before any dialog has been shown, such as from
        // onDestroy.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shares selectedFile, directly or after an interstitial, under the same three conditions used
     * for renaming.
     */
    public void onShareClick() {
        dismissOptionDialog();
        if (!appSettings.isPurchased() &&
                com.blankj.utilcode.util.NetworkUtils.isConnected() &&
                appSettings.getConfig().isShowInterstitial()) {
            InterstitialAdManager.getInstance().showInterstitial(() ->
                    FileActions.shareFile(this, selectedFile)
            );
        } else {
            FileActions.shareFile(this, selectedFile);
        }
    }

}
