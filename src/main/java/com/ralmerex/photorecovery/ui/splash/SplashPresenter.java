package com.ralmerex.photorecovery.ui.splash;

import com.blankj.utilcode.util.n_2;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BasePresenter;
import com.ralmerex.photorecovery.data.network.config.AppConfig;

/**
 * Loads the app config for the splash screen and hands it to the attached view.
 */
public class SplashPresenter extends BasePresenter<SplashView> implements SplashComponent {

    private h.b.a.c.c_2 configDisposable;

    public ConfigRepository configRepository;

    public SplashPresenter(ConfigRepository configRepository) {
        this.configRepository = configRepository;
    }

    @Override
    public void onDetach() {
        // Cancels an unfinished fetch so its result is not delivered after detach.
        if (configDisposable != null && !configDisposable.b()) {
            configDisposable.a();
        }
        configDisposable = null;
    }

    public void loadConfig() {
        // A fetch happens only when the stored config is expired and n_2.b() is true. Otherwise
        // the stored config is used directly.
        if (configRepository.isExpired() && n_2.b()) {
            // Cancels an earlier fetch so that only one is in flight.
            if (configDisposable != null && !configDisposable.b()) {
                configDisposable.a();
            }
            configDisposable = configRepository.fetchConfig()
                    .a(h.b.a.a.b.b.b())
                    .b(new h.b.a.e.e_2<AppConfig>() {
                        @Override
                        public void a(AppConfig appConfig) {
                            // The fetched config is saved even when no view is attached. Only
                            // delivery depends on the view.
                            configRepository.saveConfig(appConfig);
                            if (isViewAttached()) {
                                view.showConfig(appConfig);
                            }
                        }
                    })
                    .a((h.b.a.e.e_2<? super Throwable>) throwable -> {
                        if (isViewAttached()) {
                            // When the fetch fails, the view gets the stored config, which may be
                            // null.
                            view.showConfig(configRepository.getConfig());
                        }
                    })
                    .b(h.b.a.i.b.b())
                    .e();
        } else {
            if (isViewAttached()) {
                view.showConfig(configRepository.getConfig());
            }
        }
    }
}
