/*
 * Shows the splash screen while the app config loads, then sends the user to the purchase screen
 * or the main screen. initView injects dependencies, starts the billing connection, attaches the
 * presenter and asks it for config. The presenter calls back showConfig, which publishes the
 * config app-wide and may initialize and show ads. At the same time a one-second timer decides
 * when to leave: non-purchasers go to PurchaseActivity for a result, and a RESULT_OK from it opens
 * MainActivity, while purchasers go straight to MainActivity. onDestroy stops the timer and
 * detaches the presenter.
 */
package com.ralmerex.photorecovery.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import com.recovery.delete.photos.R;
import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseActivity;
import com.ralmerex.photorecovery.data.network.config.AppConfig;
import com.ralmerex.photorecovery.ui.imagedetail.AdCloseNoOpListener;
import com.ralmerex.photorecovery.ui.main.MainActivity;
import com.ralmerex.photorecovery.ui.purchase.PurchaseActivity;
import com.ralmerex.photorecovery.utils.AdsHelper;
import com.ralmerex.photorecovery.utils.BillingManager;
import com.ralmerex.photorecovery.utils.InterstitialAdManager;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity implements SplashView {

    /**
     * Filled by SplashActivityMembersInjector and must be set before any isPurchased call, which
     * is why injection comes first in initView.
     */
    ConfigRepository premiumManager;

    SplashPresenter presenter;
    private AppConfig config;
    /**
     * Request code that onActivityResult matches to recognise the purchase screen's result.
     */
    private static int REQUEST_CODE_PURCHASE = 10001;
    /**
     * Held so that the timer's own tick can cancel it and onDestroy can stop it.
     */
    public io.reactivex.rxjava3.disposables.Disposable timerDisposable;

    @Override
    public void showConfig(AppConfig config) {
        // Kept for showInterstitialIfNeeded, where a null config skips both ad steps.
        this.config = config;
        MyApplication.getInstance().onConfigChanged(config);
        showInterstitialIfNeeded();
    }

    private void showInterstitialIfNeeded() {
        // The ads SDK is initialized only for non-purchasers with a config; the interstitial also
        // needs the config's flag.
        if (config != null && !premiumManager.isPurchased()) {
            AdsHelper.initAds(this);
        }
        if (config != null && config.isShowInterstitial() && !premiumManager.isPurchased()) {
            InterstitialAdManager.getInstance().showInterstitial(AdCloseNoOpListener.instance);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Injection must run first, because premiumManager and presenter are null until it does.
        MyApplication.getInstance().getAppComponent().inject(this);

        BillingManager.getInstance().startBillingConnection(this);

        setContentView(getLayoutId());

        // Attach before loadConfig, because the presenter only calls showConfig while a view is
        // attached.
        presenter.attachView(this);
        presenter.loadConfig();
        // Ticks every second; leaves the splash after 4 ticks or as soon as the interstitial is loaded.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(elapsed -> {
                    com.blankj.utilcode.util.LogUtils.d("Delay Time: " + elapsed);
                    // Example: with no ad loaded, ticks 0 to 3 do nothing and tick 4 leaves, about
                    // five seconds after start, since interval first emits after one second. A
                    // loaded interstitial makes the first tick that sees it leave.
                    if (elapsed >= 4 || InterstitialAdManager.getInstance().isLoaded()) {
                        // Disposing here stops further ticks, so the navigation below runs once.
                        if (timerDisposable != null && !timerDisposable.isDisposed()) {
                            timerDisposable.dispose();
                        }
                        if (!premiumManager.isPurchased()) {
                            Intent intent = new Intent(SplashActivity.this, PurchaseActivity.class);
                            intent.putExtra("TYPE_ADS", "INTERSTITIAL_ADS");
                            // Started for a result so that only RESULT_OK leads on to
                            // MainActivity; any other result goes to super and leaves this
                            // activity open.
                            startActivityForResult(intent, REQUEST_CODE_PURCHASE);
                        } else {
                            openMainScreen();
                        }
                    }
                })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe();
    }

    private void openMainScreen() {
        com.blankj.utilcode.util.ActivityUtils.startActivity(MainActivity.class);
        // Finishing removes the splash, so pressing back does not return to it.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks are needed, so that a RESULT_OK from another request does not open the main
        // screen.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PURCHASE) {
            openMainScreen();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer so that a tick cannot navigate after destruction.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        if (presenter != null) {
            // Detaching keeps a late config result from reaching this activity, since the
            // presenter checks isViewAttached before calling it.
            presenter.detachView();
        }
        super.onDestroy();
    }
}
