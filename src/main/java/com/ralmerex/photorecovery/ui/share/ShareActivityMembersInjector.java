/*
 * Sets a ShareActivity's injected field: the BaseActivity injection runs first, then dataManager
 * comes from its provider, and showBannerAdIfAllowed relies on that field.
 */
package com.ralmerex.photorecovery.ui.share;

import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareActivityMembersInjector implements MembersInjector<ShareActivity> {
    private final MembersInjector<BaseActivity> baseMembersInjector;

    private final Provider<ConfigRepository> dataManagerProvider;

    public ShareActivityMembersInjector(MembersInjector<BaseActivity> baseMembersInjector,
                                        Provider<ConfigRepository> dataManagerProvider) {
        this.baseMembersInjector = baseMembersInjector;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<ShareActivity> create(MembersInjector<BaseActivity> baseMembersInjector,
                                                        Provider<ConfigRepository> dataManagerProvider) {
        return new ShareActivityMembersInjector(baseMembersInjector, dataManagerProvider);
    }

    @Override
    public void injectMembers(ShareActivity instance) {
        // A null activity throws a NullPointerException before the base injector or the provider
        // is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseMembersInjector.injectMembers(instance);
        // Asks the provider on every injection, so whether activities share one ConfigRepository
        // depends on the provider's scope.
        instance.dataManager = dataManagerProvider.get();
    }
}
