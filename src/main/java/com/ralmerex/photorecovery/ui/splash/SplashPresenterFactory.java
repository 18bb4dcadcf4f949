package com.ralmerex.photorecovery.ui.splash;

import com.ralmerex.photorecovery.billing.ConfigRepository;

import f.b.a;

/**
 * Builds a new SplashPresenter on every get().
 */
public final class SplashPresenterFactory implements a<SplashPresenter> {
    private final f.a<SplashPresenter> membersInjector;
    private final i.a.a<ConfigRepository> configRepositoryProvider;

    public SplashPresenterFactory(f.a<SplashPresenter> membersInjector, i.a.a<ConfigRepository> configRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    public static a<SplashPresenter> create(f.a<SplashPresenter> membersInjector, i.a.a<ConfigRepository> configRepositoryProvider) {
        return new SplashPresenterFactory(membersInjector, configRepositoryProvider);
    }

    @Override
    public SplashPresenter get() {
        SplashPresenter presenter = new SplashPresenter(this.configRepositoryProvider.get());
        // The injector runs after construction, so constructor code cannot rely on injected
        // fields.
        this.membersInjector.a(presenter);
        return presenter;
    }
}
