/*
 * Shows the details of one recovered file that arrives in the launching intent: its name, size,
 * pixel dimensions, path and last-modified time. While the user has not purchased, it also shows a
 * pulsing purchase button and, when the config allows it, a native ad. initView registers on the
 * EventBus and injects purchaseManager before anything reads it. An "UPDATE_PURCHASE" BusMessage
 * later runs refreshPurchaseView, which re-applies the button, ad and pulse state.
 * purchaseAnimator is the one handle to the pulse; it is cancelled before a restart, on a purchase
 * click and in onDestroy.
 */
package com.ralmerex.photorecovery.ui.info;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.recovery.delete.photos.R;
import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseActivity;
import com.ralmerex.photorecovery.data.model.Item;
import com.ralmerex.photorecovery.data.network.config.AppConfig;
import com.ralmerex.photorecovery.ui.purchase.PurchaseActivity;
import com.ralmerex.photorecovery.utils.AdUtils;
import com.ralmerex.photorecovery.utils.BusMessage;
import com.ralmerex.photorecovery.utils.FileUtils;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InfoActivity extends BaseActivity {

    /**
     * These views are assigned by InfoActivity_ViewBinding from the fragment_info layout and set
     * back to null by its unbind.
     */
    ImageView btnBack;
    ImageView btnPurchase;
    RelativeLayout layoutNativeAds;
    TextView tvMoreDetaill;
    TextView tvTimeDetail;
    /**
     * Set by InfoActivity_MembersInjector when initView calls inject; every purchase and ad
     * decision in this class reads it.
     */
    ConfigRepository purchaseManager;
    /**
     * Holds the pulse started last, so it can be cancelled; it stays null until the button has
     * been shown once.
     */
    private ViewAnimator purchaseAnimator;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_info;
    }

    /**
     * A native ad is requested only if all three hold: not purchased, a config is present, and
     * that config enables native ads. A null config therefore means no ad.
     */
    private void showNativeAd(){
        AppConfig appConfig = purchaseManager.getConfig();
        if (!purchaseManager.isPurchased()&&appConfig!=null&&appConfig.isShowNativeAd()) {
            AdUtils.showNativeAd(this,layoutNativeAds);
        }
    }
    /**
     * Re-applies purchase state after a bus message. If purchased, it hides both the button and
     * the ad. If not, it requests an ad only when the ad layout is GONE, so an ad that is already
     * visible is not requested again.
     */
    private void refreshPurchaseView(){
        LogUtils.d("updatePurchase");
        boolean isShowIBPurchase = !purchaseManager.isPurchased();
        btnPurchase.setVisibility(isShowIBPurchase ? View.VISIBLE : View.GONE);
        if (purchaseManager.isPurchased()) {
            layoutNativeAds.setVisibility(View.GONE);
        }else if (layoutNativeAds.getVisibility()==View.GONE){
            showNativeAd();

        }
        if (btnPurchase.getVisibility() == View.VISIBLE) {
            // keep animating the purchase button while it is shown; the pulse already running
            // stops before a new one starts
            if (purchaseAnimator != null) purchaseAnimator.cancel();
            AnimationBuilder animator = ViewAnimator.animate(new View[]{btnPurchase});
            // This pulse runs with a 2000 ms duration, while initView's first pulse runs with 1000
            // ms.
            long delay = 2000L;
            animator.pulse();
            animator.duration(delay);
            // RESTART together with INFINITE keeps the pulse repeating until cancel() is called.
            animator.repeatMode(ValueAnimator.RESTART);
            animator.repeatCount(ValueAnimator.INFINITE);
            purchaseAnimator = animator.start();
        } else if (purchaseAnimator != null) {
            purchaseAnimator.cancel();
        }

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        MyApplication.getInstance().getAppComponent().inject(this);

        // If the extra is missing, file stays null and both detail texts keep what the layout
        // gives them.
        Item item = getIntent().getParcelableExtra("item");
        File file = null;
        if (item != null) {
            file = item.getFile();
        }

        if (file != null) {

            String name = com.blankj.utilcode.util.FileUtils.getFileName(file);
            String size = com.blankj.utilcode.util.FileUtils.getSize(item.getFile());
            String path = file.getAbsolutePath();
            String resolution = "";
            // decodeFile returns null for a file it cannot decode as an image, and resolution then
            // stays empty. A 4000 by 3000 photo gives "4000x3000".
            Bitmap bmp = BitmapFactory.decodeFile(path);

            if (bmp != null) {
                resolution = bmp.getWidth() + "x" + bmp.getHeight();
            }
            tvTimeDetail.setText(FileUtils.formatDate(file.lastModified()));
            // more_detail takes four format args in this order: name, size, resolution, path; the
            // result is parsed as HTML.
            tvMoreDetaill.setText(Html.fromHtml(String.format(getResources().getString(R.string.more_detail), name, size, resolution, path)));

        }
        // Applies the same visibility rule as refreshPurchaseView and starts this screen's first
        // pulse, so there is nothing to cancel first.
        boolean isShowIBPurchase = !purchaseManager.isPurchased();
        btnPurchase.setVisibility(isShowIBPurchase ? View.VISIBLE : View.GONE);
        if (btnPurchase.getVisibility() == View.VISIBLE) {
            AnimationBuilder animator = ViewAnimator.animate(new View[]{btnPurchase});
            long delay = 1000L;
            animator.pulse();
            animator.duration(delay);
            animator.repeatMode(ValueAnimator.RESTART);
            animator.repeatCount(ValueAnimator.INFINITE);
            purchaseAnimator = animator.start();
        }
        // Called whatever the button state is; showNativeAd makes its own purchase and config
        // checks.
        showNativeAd();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView so the bus stops delivering to a destroyed
        // activity; the pulse stops with it.
        super.onDestroy();
        AdUtils.destroyNativeAd();
        EventBus.getDefault().unregister(this);
        if (purchaseAnimator != null) {
            purchaseAnimator.cancel();
        }
    }


    @Subscribe
    public void onMessageEvent(BusMessage msg) {
        // Any other message type is ignored.
        if (msg.type.equals("UPDATE_PURCHASE")) {
            refreshPurchaseView();
        }
    }

    /**
     * Click target for both buttons, wired by InfoActivity_ViewBinding; the view id chooses the
     * action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnPurchase:
                // The pulse stops before the purchase screen opens; a later "UPDATE_PURCHASE"
                // restarts it if the user has still not purchased.
                if (purchaseAnimator!=null){
                    purchaseAnimator.cancel();
                }
                ActivityUtils.startActivity(PurchaseActivity.class);

                break;
        }
    }
}
