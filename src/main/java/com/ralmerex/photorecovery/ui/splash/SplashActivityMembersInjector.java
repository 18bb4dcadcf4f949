/*
 * Dagger members injector for SplashActivity. It first runs the BaseActivity injector on the
 * instance, then fills premiumManager and presenter from their providers.
 */
package com.ralmerex.photorecovery.ui.splash;

import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    private final MembersInjector<BaseActivity> baseMembersInjector;
    private final Provider<ConfigRepository> premiumManagerProvider;
    private final Provider<SplashPresenter> presenterProvider;

    public SplashActivityMembersInjector(MembersInjector<BaseActivity> baseMembersInjector,
                                         Provider<ConfigRepository> premiumManagerProvider,
                                         Provider<SplashPresenter> presenterProvider) {
        this.baseMembersInjector = baseMembersInjector;
        this.premiumManagerProvider = premiumManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SplashActivity> create(MembersInjector<BaseActivity> baseMembersInjector,
                                           Provider<ConfigRepository> premiumManagerProvider,
                                           Provider<SplashPresenter> presenterProvider) {
        return new SplashActivityMembersInjector(baseMembersInjector, premiumManagerProvider, presenterProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // A null instance fails with a NullPointerException before anything is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are injected before the subclass fields.
        this.baseMembersInjector.injectMembers(instance);
        // Each call takes a value from its provider; whether that value is shared depends on the
        // provider's scope.
        instance.premiumManager = this.premiumManagerProvider.get();
        instance.presenter = this.presenterProvider.get();
    }
}
