/*
 * Dagger factory that builds a new SplashPresenter on every get call. It passes a ConfigRepository
 * from its provider to the constructor, then runs the presenter's members injector on the new
 * object.
 */
package com.ralmerex.photorecovery.ui.splash;

import com.ralmerex.photorecovery.billing.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
    private final MembersInjector<SplashPresenter> membersInjector;
    private final Provider<ConfigRepository> configRepositoryProvider;

    public SplashPresenterFactory(MembersInjector<SplashPresenter> membersInjector, Provider<ConfigRepository> configRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> membersInjector, Provider<ConfigRepository> configRepositoryProvider) {
        return new SplashPresenterFactory(membersInjector, configRepositoryProvider);
    }

    @Override
    public SplashPresenter get() {
        // Member injection runs on the already constructed presenter, after configRepository is
        // set.
        SplashPresenter presenter = new SplashPresenter(this.configRepositoryProvider.get());
        this.membersInjector.injectMembers(presenter);
        return presenter;
    }
}
