/*
 * Fragment form of the same file-detail screen. The item comes from arguments set by newInstance
 * instead of from an intent. The ad and the bus registration are released in onDestroyView, so
 * they follow the view's lifetime and not the fragment's. The flow is otherwise the same: initView
 * injects and registers, an "UPDATE_PURCHASE" message runs refreshPurchaseView, and
 * purchaseAnimator holds the one running pulse.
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
import com.ralmerex.photorecovery.base.BaseFragment;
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

public class InfoFragment extends BaseFragment {


    ImageView btnBack;
    ImageView btnPurchase;
    RelativeLayout layoutNativeAds;
    TextView tvMoreDetaill;
    TextView tvTimeDetail;
    /**
     * Set by InfoFragment_MembersInjector when initView calls inject.
     */
    ConfigRepository purchaseManager;
    /**
     * Read from arguments in initView and kept for the fragment's lifetime.
     */
    private Item item;
    private ViewAnimator purchaseAnimator;

    /**
     * Stores the item under the "item" key that initView reads back, so fragments should be
     * created through this method.
     */
    public static InfoFragment newInstance(Item item) {
        InfoFragment infoFragment = new InfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        infoFragment.setArguments(bundle);

        return infoFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_info;
    }

    /**
     * getActivity() supplies the context, so this runs only while the fragment is attached.
     */
    private void showNativeAd(){
        AppConfig appConfig = purchaseManager.getConfig();
        if (!purchaseManager.isPurchased()&&appConfig!=null&&appConfig.isShowNativeAd()) {
            AdUtils.showNativeAd(getActivity(),layoutNativeAds);
        }
    }
    /**
     * Same rules as in InfoActivity: if purchased, the button and ad are hidden; if not, an ad is
     * requested only when its layout is GONE, and the pulse is restarted at 2000 ms.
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
            long delay = 2000L;
            animator.pulse();
            animator.duration(delay);
            animator.repeatMode(ValueAnimator.RESTART);
            animator.repeatCount(ValueAnimator.INFINITE);
            purchaseAnimator = animator.start();
        } else if (purchaseAnimator != null) {
            purchaseAnimator.cancel();
        }

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        MyApplication.getInstance().getAppComponent().inject(this);

        // Unlike the activity, item is used without a null check, so newInstance must have been
        // given a non-null item.
        item = getArguments().getParcelable("item");
        File file = item.getFile();
        if (file != null) {

            String name = com.blankj.utilcode.util.FileUtils.getFileName(file);
            String size = com.blankj.utilcode.util.FileUtils.getSize(item.getFile());
            String path = file.getAbsolutePath();
            String resolution = "";
            // Resolution stays empty when decoding fails; for example, a 1080 by 1920 image gives
            // "1080x1920".
            Bitmap bmp = BitmapFactory.decodeFile(path);

            if (bmp != null) {
                resolution = bmp.getWidth() + "x" + bmp.getHeight();
            }
            tvTimeDetail.setText(FileUtils.formatDate(file.lastModified()));
            // more_detail takes four format args in this order: name, size, resolution, path; the
            // result is parsed as HTML.
            tvMoreDetaill.setText(Html.fromHtml(String.format(getResources().getString(R.string.more_detail), name, size, resolution, path)));

        }
        // First pulse for this view, at 1000 ms, so nothing needs to be cancelled first.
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
        // showNativeAd applies its own purchase and config checks.
        showNativeAd();
    }

    /**
     * Only delegates; all setup happens in initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ad and the bus registration made in initView, so the bus stops delivering
        // to this fragment, and stops the pulse.
        AdUtils.destroyNativeAd();
        EventBus.getDefault().unregister(this);
        if (purchaseAnimator != null) {
            purchaseAnimator.cancel();
        }
    }


    @Subscribe
    public void onMessageEvent(BusMessage msg) {
        // Other message types are ignored.
        if (msg.type.equals("UPDATE_PURCHASE")) {
            refreshPurchaseView();
        }
    }

    /**
     * Shared click target for both buttons, wired by InfoFragment_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Back is delegated to the host activity, which handles it as it would a system
                // back press.
                getActivity().onBackPressed();
                break;
            case R.id.btnPurchase:
                // Stops the pulse before the purchase screen opens; an "UPDATE_PURCHASE" message
                // can start it again.
                if (purchaseAnimator!=null){
                    purchaseAnimator.cancel();
                }
                ActivityUtils.startActivity(PurchaseActivity.class);

                break;
        }
    }
}
