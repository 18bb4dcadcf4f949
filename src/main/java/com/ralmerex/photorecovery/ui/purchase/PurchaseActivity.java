/*
 * Shows the subscription offer screen and closes it with a result once the user buys, or once they
 * decline and an ad finishes. After injection, initView fills the labels from the injected config
 * and the product list from BillingManager. The buy button starts the billing flow for the
 * adapter's selected product. The decline button shows either a rewarded or an interstitial ad,
 * depending on the intent extra read first. EventBus messages, registered in initView and
 * unregistered in onDestroy, either finish the screen after a purchase or rebuild the list when
 * products arrive.
 */
package com.ralmerex.photorecovery.ui.purchase;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.recovery.delete.photos.R;
import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseActivity;
import com.ralmerex.photorecovery.data.network.config.AppConfig;
import com.ralmerex.photorecovery.utils.BillingManager;
import com.ralmerex.photorecovery.utils.BusMessage;
import com.ralmerex.photorecovery.utils.InterstitialAdManager;
import com.ralmerex.photorecovery.utils.RewardListenerUtils;
import com.ralmerex.photorecovery.utils.RewardedAdManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PurchaseActivity extends BaseActivity {
    /**
     * The view fields and subscriptionManager stay package-private because the binding class and
     * the injector in this package assign them directly.
     */
    TextView inforSub;
    TextView tvBuy;
    RecyclerView rclItemPurchase;
    ConfigRepository subscriptionManager;
    private PurchaseAdapter adapter;
    /**
     * Replaced, together with the adapter, whenever an UPDATE_SKU_LIST message arrives.
     */
    private ArrayList<SkuDetails> skuList;
    /**
     * Stays 0: it is read only by the null check in onBuyClick, and the product actually bought
     * comes from the adapter's own selection.
     */
    private int selectedIndex = 0;
    private boolean rewardAds;


    /**
     * A missing TYPE_ADS extra leaves rewardAds false, so the decline button falls back to the
     * interstitial path.
     */
    private void readAdsType() {
        String type = getIntent().getStringExtra("TYPE_ADS");
        if (type != null)
            rewardAds = type.equals("REWARD_ADS");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // readAdsType runs first because both later paths depend on it. ButterKnife.bind must run
        // before the labels are set. Injection must run before subscriptionManager is read.
        readAdsType();
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        MyApplication.getInstance().getAppComponent().inject(this);
        // A null config leaves both labels with whatever text the layout gives them.
        AppConfig config = subscriptionManager.getConfig();
        if (config != null) {
            int trialDay = config.getTrialDay();
            // With a trial of 3 days, for example, both strings are formatted with 3. With 0 or a
            // negative value, the plain subscribe texts are used instead.
            if (trialDay > 0) {
                tvBuy.setText(StringUtils.getString(R.string.start_with_trial, trialDay));
                inforSub.setText(StringUtils.getString(R.string.infor_subcription, trialDay));
            } else {
                tvBuy.setText(getResources().getString(R.string.subscribe));
                inforSub.setText(getResources().getString(R.string.infor_subcription_no_tried));
            }
        }
        // The list may still be incomplete here; an UPDATE_SKU_LIST message later replaces both
        // the list and the adapter.
        skuList = BillingManager.getInstance().getSkuDetails();
        adapter = new PurchaseAdapter(PurchaseActivity.this, skuList);
        rclItemPurchase.setAdapter(adapter);
    }

    /**
     * Back presses are swallowed, so the screen only closes through a purchase, an ad callback or
     * a finish from elsewhere.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Bound to tvBuy. When the adapter has no items, getSelectedSku returns null, and that null is
     * what gets passed on.
     */
    public void onBuyClick() {
        if (skuList != null && skuList.get(selectedIndex) != null) {
            BillingManager.getInstance().launchPurchaseFlow(this, adapter.getSelectedSku());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bound to lnKeep. The result reaches the caller as RESULT_OK only on the paths that set it
     * before finishing.
     */
    public void onNoSubscribeClick() {
        // Neither ad path runs when this check fails; the wifi text is shown as a toast instead.
        if (NetworkUtils.isConnected()) {
            if (rewardAds)
                RewardedAdManager.getInstance().showRewardedAd(this, new RewardedAdManager.RewardedAdListener() {
                    @Override
                    public void onAdLoaded() {
                        RewardListenerUtils.discardListener(this);
                    }

                    @Override
                    public void onAdNotReady(Activity activity) {
                        PurchaseActivity.this.runOnUiThread(() -> {
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        });
                    }

                    @Override
                    public void onAdClosed() {
                        PurchaseActivity.this.finish();
                    }

                    @Override
                    public void onRewardEarned() {
                        PurchaseActivity.this.setResult(Activity.RESULT_OK);
                    }
                });
            else
                InterstitialAdManager.getInstance().showInterstitial(() -> {
                    setResult(Activity.RESULT_OK);
                    finish();
                });

        } else
            ToastUtils.showShort("Please check you wifi");
    }

    /**
     * Message types other than these two are ignored. Rebuilding the adapter on UPDATE_SKU_LIST
     * also resets the highlighted row to the adapter's default position.
     */
    @Subscribe
    public void onMessageEvent(BusMessage event) {
        switch (event.type) {
            case "UPDATE_PURCHASE":
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case "UPDATE_SKU_LIST":
                skuList = BillingManager.getInstance().getSkuDetails();
                adapter = new PurchaseAdapter(PurchaseActivity.this, skuList);
                rclItemPurchase.setAdapter(adapter);
                break;
        }
    }

}
