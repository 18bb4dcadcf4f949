/*
 * Shows one recovered image full screen, with buttons to go back, delete, open info, recover,
 * share or buy, plus a native ad slot and a pulsing purchase button for users who have not paid.
 * initView reads the Item from the arguments, injects dataManager and presenter, attaches to the
 * presenter and asks it for the AppConfig, which comes back through setNativeAd. Recover and share
 * go through the presenter, which copies the file and calls back showRecoverSuccess or shareImage.
 * Delete only posts a DELETE_FILE bus message. An UPDATE_PURCHASE message refreshes the purchase
 * button and the ad slot.
 */
package com.ralmerex.photorecovery.ui.imagedetail;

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
import com.recovery.delete.photos.R;
import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseFragment;
import com.ralmerex.photorecovery.data.model.Item;
import com.ralmerex.photorecovery.data.network.config.AppConfig;
import com.ralmerex.photorecovery.ui.info.InfoFragment;
import com.ralmerex.photorecovery.ui.purchase.PurchaseActivity;
import com.ralmerex.photorecovery.utils.AdUtils;
import com.ralmerex.photorecovery.utils.BusMessage;
import com.ralmerex.photorecovery.utils.DialogUtils;
import com.ralmerex.photorecovery.utils.FileUtils;
import com.ralmerex.photorecovery.utils.InterstitialAdManager;
import com.ralmerex.photorecovery.utils.MediaScanUtils;
import com.ralmerex.photorecovery.utils.StoragePaths;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class ImageDetailFragment extends BaseFragment implements ImageDetailView{
    /**
     * Holds whichever confirm dialog, delete or recover, was shown last. onDestroyView dismisses
     * it if it is still up, and the recover dialog's cancel handler dismisses it too.
     */
    public AlertDialog alertDialog;
    private com.github.angads25.filepicker.view.FilePickerDialog loadingDialog;

    /**
     * Both are set by the app component's inject call in initView and are null until then.
     */
    ConfigRepository dataManager;
    ImageDetailPresenter presenter;
    ImageView btnPurchase;
    LinearLayout layoutButton;
    RelativeLayout layoutHeader;
    RelativeLayout layoutNativeAds;
    /**
     * Comes from the "item" Parcelable argument; while it is null, initView backs out and
     * onViewClicked ignores every click.
     */
    public Item item;
    PhotoView photoView;

    private com.github.florent37.viewanimator.ViewAnimator purchaseAnimator;
    /**
     * Null until the presenter calls setNativeAd; while null, both native ads and the info
     * button's interstitial are skipped.
     */
    private AppConfig adConfig;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image_detail;
    }


    public void openInfo() {
        if (getFragmentManager() != null) {
            com.blankj.utilcode.util.FragmentUtils.add(getFragmentManager(), InfoFragment.newInstance(this.item), R.id.fragmentContainer, false, true);
        }
    }

    /**
     * Tapping the photo flips the header and the button bar together; the button bar's current
     * state decides both.
     */
    public void toggleControls(View view, float x, float y) {
        // For example, with the bar VISIBLE both views become GONE, and the next tap makes both
        // VISIBLE; the header's own state is never read.
        int visibility = layoutButton.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        layoutHeader.setVisibility(visibility);
        layoutButton.setVisibility(visibility);
    }

    @Override
    public void setNativeAd(AppConfig adConfig) {
        // The config is stored before loading because loadNativeAd reads the field, not this
        // argument.
        this.adConfig = adConfig;
        loadNativeAd();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Registration comes before the item check, so onDestroyView's unregister is matched even
        // when the screen backs out early.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        item = getArguments().getParcelable("item");
        // Injection has to come before attachView and before any use of dataManager or presenter.
        MyApplication.getInstance().getAppComponent().inject(this);
        presenter.attachView(this);
        // fullscreen
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With no item the screen closes before the image load, the tap listener, the config
        // request and the purchase button setup.
        if (item == null) {
            getActivity().onBackPressed();
            return;
        }
        if (!getActivity().isFinishing()) {
            com.bumptech.glide.Glide.with(getActivity())
                    .load(item.getFile())
                    .into(photoView);
        }
        photoView.setOnPhotoTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                toggleControls(view, x, y);
            }
        });
        // With the view attached, the presenter calls setNativeAd straight back with the config,
        // so a native ad may start loading right here.
        presenter.checkPurchaseStatus();
        btnPurchase.setVisibility(dataManager.isPurchased() ? View.GONE : View.VISIBLE);
        // The animation repeats ValueAnimator.INFINITE times, so the reference is kept for
        // onViewClicked and updatePurchaseState to call cancel() on it.
        if (btnPurchase.getVisibility() == View.VISIBLE) {
            com.github.florent37.viewanimator.AnimationBuilder animationBuilder = com.github.florent37.viewanimator.ViewAnimator.animate(new View[]{btnPurchase});
            animationBuilder.pulse();
            animationBuilder.duration(1000L);
            animationBuilder.repeatMode(ValueAnimator.RESTART);
            animationBuilder.repeatCount(ValueAnimator.INFINITE);
            purchaseAnimator = animationBuilder.start();
        }
    }

    @Override
    public void showRecoverSuccess(String path) {
        // The presenter calls this only after the copy to path succeeded, so the toast and both
        // scans concern the destination, not the source file.
        me.drakeet.support.toast.ToastCompat.makeText(getActivity(), getResources().getString(R.string.recover_file_succes), Toast.LENGTH_SHORT).show();
        MediaScanUtils.broadcastMediaScan(getActivity());
        MediaScanUtils.scanFile(getActivity(), path);
        org.greenrobot.eventbus.EventBus.getDefault().post(new BusMessage("SHOW_ADS", null));
    }

    @Override
    public void shareImage(String path) {
        // Shares the copy at path, not the source, as a FileProvider content URI. The read-grant
        // flag lets the chosen app open it. getUriForFile throws IllegalArgumentException for a
        // path outside the provider's configured roots.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(getActivity(), "com.hd.restoreimage.photorecovery.fileprovider", new File(path)));
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_image)));
    }

    @Override
    public void onDestroy() {
        // presenter stays null if injection never ran, so it is checked before detaching.
        if (presenter != null) {
            presenter.detachView();
        }
        AdUtils.destroyNativeAd();
        super.onDestroy();
    }

    /**
     * Undoes initView: the bus call mirrors its registration and the fullscreen flag is cleared
     * again. Any dialogs still showing are dismissed, and the pulse stops.
     */
    @Override
    public void onDestroyView() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onDestroyView();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (purchaseAnimator != null) {
            purchaseAnimator.cancel();
        }
    }


    @org.greenrobot.eventbus.Subscribe
    public void onMessageEvent(BusMessage event) {
        // This fragment also receives the SHOW_ADS and DELETE_FILE messages it posts itself; only
        // UPDATE_PURCHASE is acted on.
        if (event.type.equals("UPDATE_PURCHASE")) {
            updatePurchaseState();
        }
    }

    public void onViewClicked(View view) {
        // With no item, every button, back included, does nothing.
        if (item != null) {
            switch (view.getId()) {
                case R.id.btnBack:
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                        return;
                    }
                    return;
                case R.id.btnDelete:
                    // The file is not deleted here. Confirming posts DELETE_FILE with the item for
                    // another subscriber, then closes the screen and, for non-purchasers, shows an
                    // interstitial whose close does nothing.
                    alertDialog = DialogUtils.showConfirmDialog(getActivity(), getResources().getString(R.string.title_delete), getResources().getString(R.string.message_delete), new DialogUtils.DialogCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new BusMessage("DELETE_FILE", item));
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                            // Only purchase status decides here, and adConfig is not consulted,
                            // unlike the info button.
                            if (!dataManager.isPurchased()) {
                                InterstitialAdManager.getInstance().showInterstitial(AdCloseNoOpListener.instance);
                            }
                        }
                    });
                    return;
                case R.id.btnInfo:
                    // For a non-purchaser with interstitials enabled, InfoFragment opens only
                    // after the ad closes; otherwise it opens at once. A null adConfig counts as
                    // disabled.
                    if (!dataManager.isPurchased() && adConfig != null && adConfig.isShowInterstitial()) {
                        InterstitialAdManager.getInstance().showInterstitial(new InterstitialAdManager.AdClosedListener() {
                            @Override
                            public void onAdClosed() {
                                openInfo();
                            }
                        });
                        return;
                    }
                    openInfo();
                    return;
                case R.id.btnPurchase:
                    // The pulse stops before leaving. A later UPDATE_PURCHASE message decides
                    // whether the button stays and pulses again.
                    if (purchaseAnimator != null) {
                        purchaseAnimator.cancel();
                    }
                    com.blankj.utilcode.util.ActivityUtils.startActivity(PurchaseActivity.class);
                    return;
                case R.id.btnRecover:
                    alertDialog = DialogUtils.showConfirmDialog(getActivity(), getResources().getString(R.string.title_recover), getResources().getString(R.string.message_recover), new DialogUtils.DialogCallback() {
                        @Override
                        public void onCancel() {
                            alertDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            // The destination is built from APP_FOLDER_PATH and the source's file
                            // name; the presenter overwrites any file already there.
                            presenter.recoverImage(item, FileUtils.buildImagePath(StoragePaths.APP_FOLDER_PATH, com.blankj.utilcode.util.FileUtils.getFileName(item.getFile())));
                        }
                    });
                    return;
                case R.id.btnShare:
                    // Share copies to the same destination as recover, so sharing also leaves a
                    // recovered copy, replacing any earlier one.
                    presenter.shareImage(item, FileUtils.buildImagePath(StoragePaths.APP_FOLDER_PATH, com.blankj.utilcode.util.FileUtils.getFileName(item.getFile())));
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Load ads
     */
    private void loadNativeAd() {
        // Native ads show only to non-purchasers when AppConfig allows them. Until setNativeAd
        // runs, adConfig is null and nothing loads.
        if (!dataManager.isPurchased() && adConfig != null && adConfig.isShowNativeAd()) {
            AdUtils.showNativeAd(getActivity(), layoutNativeAds);
        }
    }

    /**
     * Runs on each UPDATE_PURCHASE message. If purchased, the button and ad slot are hidden and
     * the pulse stops. If not, the ad reloads only when the slot is GONE, and the pulse restarts
     * at 2000 ms, half the speed of initView's 1000 ms.
     */
    private void updatePurchaseState() {
        LogUtils.d("updatePurchase");
        btnPurchase.setVisibility(dataManager.isPurchased() ? View.GONE : View.VISIBLE);
        // A slot that is still visible is left alone, so an ad already on screen is not loaded
        // again.
        if (dataManager.isPurchased()) {
            layoutNativeAds.setVisibility(View.GONE);
        } else if (layoutNativeAds.getVisibility() == View.GONE) {
            loadNativeAd();
        }
        if (this.btnPurchase.getVisibility() == View.VISIBLE) {
            // The pulse already running stops before a new one starts.
            if (this.purchaseAnimator != null) this.purchaseAnimator.cancel();
            com.github.florent37.viewanimator.AnimationBuilder animationBuilder = com.github.florent37.viewanimator.ViewAnimator.animate(new View[]{btnPurchase});
            animationBuilder.pulse();
            animationBuilder.duration(2000L);
            animationBuilder.repeatMode(ValueAnimator.RESTART);
            animationBuilder.repeatCount(ValueAnimator.INFINITE);
            this.purchaseAnimator = animationBuilder.start();
            return;
        }
        // Reached only when the button is hidden, that is, when the user has purchased.
        if (this.purchaseAnimator != null) {
            this.purchaseAnimator.cancel();
        }
    }
}
