/*
 * Shows one Item, read from the intent extra "item", full screen, and offers recover, share,
 * delete, info and purchase actions on it. The injected presenter carries out recovery and sharing
 * and reports back through the ImageDetailView methods showRecoverSuccess and shareImage. It also
 * supplies the ad configuration through setNativeAd. Native and interstitial ads are shown only
 * when nothing has been purchased and the configuration enables them. The activity registers on
 * the EventBus in initView, refreshes the purchase button on "UPDATE_PURCHASE" messages and
 * unregisters in onDestroy, where it also closes its dialogs, animation and ad.
 */
package com.ralmerex.photorecovery.ui.imagedetail;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.recovery.delete.photos.R;
import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.data.model.Item;
import com.ralmerex.photorecovery.data.network.config.AppConfig;
import com.ralmerex.photorecovery.base.BaseActivity;
import com.ralmerex.photorecovery.ui.info.InfoActivity;
import com.ralmerex.photorecovery.ui.purchase.PurchaseActivity;
import com.ralmerex.photorecovery.utils.AdUtils;
import com.ralmerex.photorecovery.utils.BusMessage;
import com.ralmerex.photorecovery.utils.DialogUtils;
import com.ralmerex.photorecovery.utils.FileUtils;
import com.ralmerex.photorecovery.utils.InterstitialAdManager;
import com.ralmerex.photorecovery.utils.MediaScanUtils;
import com.ralmerex.photorecovery.utils.StoragePaths;

import com.github.angads25.filepicker.view.FilePickerDialog;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class ImageDetailActivity extends BaseActivity implements ImageDetailView {

    /**
     * presenter and purchaseManager are never assigned in this class; they are filled by the
     * injection call in initView.
     */
    ImageDetailPresenter presenter;
    ConfigRepository purchaseManager;
    ImageView btnPurchase;
    LinearLayout layoutButton;
    RelativeLayout layoutHeader;
    RelativeLayout layoutNativeAds;
    PhotoView photoView;
    public Item item;
    private FilePickerDialog secondaryDialog;
    /**
     * Holds the most recent confirmation dialog, so that the recover cancel callback and onDestroy
     * can dismiss it.
     */
    public AlertDialog dialog;
    private ViewAnimator animator;
    /**
     * Stays null until the presenter calls setNativeAd, so no ad of either kind is shown before
     * then.
     */
    public AppConfig adConfig;

    /**
     * All three conditions must hold: no purchase, a configuration has arrived, and that
     * configuration enables native ads.
     */
    private void showNativeAds() {
        if (!purchaseManager.isPurchased() && adConfig != null && adConfig.isShowNativeAd()) {
            AdUtils.showNativeAd(this, layoutNativeAds);
        }
    }

    /**
     * Called when a purchase update arrives. A purchase hides the button and the ad container.
     * Without a purchase, an ad is requested only when the container is GONE, so an ad already on
     * screen is not loaded again.
     */
    private void refreshPurchaseButton() {
        LogUtils.d("updatePurchase");
        btnPurchase.setVisibility(purchaseManager.isPurchased() ? View.GONE : View.VISIBLE);
        if (purchaseManager.isPurchased()) {
            layoutNativeAds.setVisibility(View.GONE);
        } else if (layoutNativeAds.getVisibility() == View.GONE) {
            showNativeAds();
        }
        // The pulse restarts with a 2000 ms cycle, while the first pulse built in initView uses
        // 1000 ms.
        if (btnPurchase.getVisibility() == View.VISIBLE) {
            // Each refresh stops the running animator, builds a new one and replaces the stored
            // reference.
            if (animator != null) animator.cancel();
            AnimationBuilder animationBuilder = ViewAnimator.animate(new View[]{btnPurchase});
            animationBuilder.pulse();
            animationBuilder.duration(2000L);
            animationBuilder.repeatMode(ObjectAnimator.RESTART);
            animationBuilder.repeatCount(ValueAnimator.INFINITE);
            animator = animationBuilder.start();
        } else if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * The signature matches PhotoView's photo-tap listener. Each tap flips the header and the
     * button bar together, and the button bar's visibility decides which way they go.
     */
    public void toggleOverlay(View v, float x, float y) {
        if (layoutButton.getVisibility() == View.VISIBLE) {
            layoutHeader.setVisibility(View.GONE);
            layoutButton.setVisibility(View.GONE);
        } else {
            layoutHeader.setVisibility(View.VISIBLE);
            layoutButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the configuration that the show/hide checks in this class read, and tries to show the
     * native ad right away.
     */
    @Override
    public void setNativeAd(AppConfig cfg) {
        adConfig = cfg;
        showNativeAds();
    }

    /**
     * Order matters here: the bus registration and the injection happen before anything else, and
     * the presenter must be attached before checkPurchaseStatus is called. When the intent carries
     * no item, the activity finishes and the image, tap listener and purchase button are never set
     * up.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        item = getIntent().getParcelableExtra("item");
        MyApplication.getInstance().getAppComponent().inject(this);
        presenter.attachView(this);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (item == null)
            finish();
        else {
            Glide.with(this).load(item.getFile()).into(photoView);
            photoView.setOnPhotoTapListener(this::toggleOverlay);
            presenter.checkPurchaseStatus();
            btnPurchase.setVisibility(purchaseManager.isPurchased() ? View.GONE : View.VISIBLE);
            // The first pulse cycle lasts 1000 ms and repeats until it is cancelled by
            // refreshPurchaseButton, the purchase click or onDestroy.
            if (btnPurchase.getVisibility() == View.VISIBLE) {
                AnimationBuilder animationBuilder = ViewAnimator.animate(new View[]{btnPurchase});
                animationBuilder.pulse();
                animationBuilder.duration(1000L);
                animationBuilder.repeatMode(ObjectAnimator.RESTART);
                animationBuilder.repeatCount(ValueAnimator.INFINITE);
                animator = animationBuilder.start();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image_detail;
    }

    /**
     * Called by the presenter after a recovery. It shows a toast, makes the media store rescan so
     * the copied file at toPath becomes visible, and posts "SHOW_ADS" for other subscribers.
     */
    @Override
    public void showRecoverSuccess(String toPath) {
        me.drakeet.support.toast.ToastCompat.makeText(this, getResources().getString(R.string.recover_file_succes), Toast.LENGTH_SHORT).show();
        MediaScanUtils.broadcastMediaScan(this);
        MediaScanUtils.scanFile(this, toPath);
        EventBus.getDefault().post(new BusMessage("SHOW_ADS", null));
    }

    /**
     * Shares the file through a content URI and grants the receiving app read permission on that
     * URI; the MIME type is always "image/jpeg".
     */
    @Override
    public void shareImage(String currentImagePath) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");

        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The authority string must match a FileProvider declared for this app, or getUriForFile
        // throws.
        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, FileProvider.getUriForFile(ImageDetailActivity.this, "com.hd.restoreimage.photorecovery.fileprovider", new File(currentImagePath)));
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_image)));
    }

    /**
     * Unregisters from the bus first, so that no "UPDATE_PURCHASE" message reaches views that are
     * being torn down. Then it closes the dialogs, stops the animation, clears the full-screen
     * flag that initView set, detaches the presenter and destroys the native ad, and calls super
     * last.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (secondaryDialog != null && secondaryDialog.isShowing()) {
            secondaryDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (animator != null) {
            animator.cancel();
        }
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (presenter != null)
            presenter.detachView();
        AdUtils.destroyNativeAd();
        super.onDestroy();
    }

    /**
     * Only "UPDATE_PURCHASE" is handled; every other message type is ignored.
     */
    @Subscribe
    public void onMessageEvent(BusMessage event) {
        if (event.type.equals("UPDATE_PURCHASE")) {
            refreshPurchaseButton();
        }
    }

    /**
     * Does nothing while item is null, because every action works on the item.
     */
    public void onViewClicked(View v) {
        if (item == null) {
            return;
        }
        String title, message;
        DialogUtils.DialogCallback callback;
        switch (v.getId()) {
            case R.id.btnPurchase:
                if (animator != null)
                    animator.cancel();
                com.blankj.utilcode.util.ActivityUtils.startActivity(PurchaseActivity.class);
                break;
            case R.id.btnRecover:
                title = getResources().getString(R.string.title_recover);
                message = getResources().getString(R.string.message_recover);
                callback = new DialogUtils.DialogCallback() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // The target path is the app folder joined with the item's file name, so
                        // recovering keeps the original name.
                        presenter.recoverImage(item, FileUtils.buildImagePath(StoragePaths.APP_FOLDER_PATH, com.blankj.utilcode.util.FileUtils.getFileName(item.getFile())));
                    }
                };
                dialog = DialogUtils.showConfirmDialog(this, title, message, callback);
                break;
            case R.id.btnShare:
                // Share uses the same target path as recover and passes it to the presenter
                // together with the item.
                presenter.shareImage(item, FileUtils.buildImagePath(StoragePaths.APP_FOLDER_PATH, com.blankj.utilcode.util.FileUtils.getFileName(item.getFile())));
                break;
            case R.id.btnDelete:
                title = getResources().getString(R.string.title_delete);
                message = getResources().getString(R.string.message_delete);
                callback = new DialogUtils.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // Other subscribers perform the deletion. The activity finishes through the
                        // interstitial callback when the ad conditions hold, and at once otherwise.
                        EventBus.getDefault().post(new BusMessage("DELETE_FILE", item));
                        if (!purchaseManager.isPurchased() && adConfig != null && adConfig.isShowInterstitial()) {
                            InterstitialAdManager.getInstance().showInterstitial(ImageDetailActivity.this::finish);
                        } else {
                            finish();
                        }
                    }
                };
                dialog = DialogUtils.showConfirmDialog(this, title, message, callback);

                break;
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnInfo:
                // With ads active, the info screen opens from the interstitial's callback;
                // otherwise it opens at once.
                if (!purchaseManager.isPurchased() && adConfig != null && adConfig.isShowInterstitial()) {
                    InterstitialAdManager.getInstance().showInterstitial(ImageDetailActivity.this::openInfo);
                } else {
                    openInfo();
                }
                break;
        }
    }

    /**
     * Passes the item under the same "item" key that initView reads.
     */
    public void openInfo() {
        Intent i = new Intent(this, InfoActivity.class);
        i.putExtra("item", item);
        startActivity(i);
    }
}
