/*
 * Loads the app config for the splash view. It fetches from the network only when the stored copy
 * is expired and a connection exists; otherwise it hands the stored copy to the view at once. A
 * fetched config is saved and then passed to the view, and a failed fetch falls back to the stored
 * config. The running fetch is held in configDisposable so that a repeat call or onDetach can
 * cancel it.
 */
package com.ralmerex.photorecovery.ui.splash;

import com.blankj.utilcode.util.NetworkUtils;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BasePresenter;
import com.ralmerex.photorecovery.data.network.config.AppConfig;

public class SplashPresenter extends BasePresenter<SplashView> implements SplashPresenterContract {

    /**
     * Holds the current fetch subscription; null after onDetach.
     */
    private io.reactivex.rxjava3.disposables.Disposable configDisposable;

    public ConfigRepository configRepository;

    public SplashPresenter(ConfigRepository configRepository) {
        this.configRepository = configRepository;
    }

    @Override
    public void onDetach() {
        if (configDisposable != null && !configDisposable.isDisposed()) {
            configDisposable.dispose();
        }
        configDisposable = null;
    }

    public void loadConfig() {
        // A fetch happens only when the stored config is expired and the network is connected. Otherwise
        // the stored config is used directly.
        if (configRepository.isExpired() && NetworkUtils.isConnected()) {
            // Cancels an earlier fetch so that two results cannot race to the view.
            if (configDisposable != null && !configDisposable.isDisposed()) {
                configDisposable.dispose();
            }
            configDisposable = configRepository.fetchConfig()
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(new io.reactivex.rxjava3.functions.Consumer<AppConfig>() {
                        @Override
                        public void accept(AppConfig appConfig) {
                            // Saved before showing, so the config is stored even if the view has
                            // already detached.
                            configRepository.saveConfig(appConfig);
                            if (isViewAttached()) {
                                view.showConfig(appConfig);
                            }
                        }
                    })
                    .doOnError(throwable -> {
                        if (isViewAttached()) {
                            view.showConfig(configRepository.getConfig());
                        }
                    })
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe();
        } else {
            if (isViewAttached()) {
                view.showConfig(configRepository.getConfig());
            }
        }
    }
}
