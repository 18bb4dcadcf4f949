package com.ralmerex.photorecovery.ui.splash;

import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseActivity;

import f.a;

/**
 * Fills SplashActivity's injected fields. Each injection takes a fresh value from each provider.
 */
public final class SplashActivityMembersInjector implements a<SplashActivity> {
    private final a<BaseActivity> baseMembersInjector;
    private final i.a.a<ConfigRepository> premiumManagerProvider;
    private final i.a.a<SplashPresenter> presenterProvider;

    public SplashActivityMembersInjector(a<BaseActivity> baseMembersInjector,
                                         i.a.a<ConfigRepository> premiumManagerProvider,
                                         i.a.a<SplashPresenter> presenterProvider) {
        this.baseMembersInjector = baseMembersInjector;
        this.premiumManagerProvider = premiumManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static a<SplashActivity> create(a<BaseActivity> baseMembersInjector,
                                           i.a.a<ConfigRepository> premiumManagerProvider,
                                           i.a.a<SplashPresenter> presenterProvider) {
        return new SplashActivityMembersInjector(baseMembersInjector, premiumManagerProvider, presenterProvider);
    }

    @Override
    public void a(SplashActivity instance) {
        // A null target fails at once instead of later, when a field is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base class fields are filled before this class's own fields.
        this.baseMembersInjector.a(instance);
        instance.premiumManager = this.premiumManagerProvider.get();
        instance.presenter = this.presenterProvider.get();
    }
}
