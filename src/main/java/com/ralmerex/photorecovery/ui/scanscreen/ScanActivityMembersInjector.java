/*
 * Fills a ScanActivity's injected fields. The BaseActivity injector runs first, then the
 * activity's purchaseChecker and presenter are taken from their providers. The static create
 * method only wraps the constructor, and one injector can serve any number of activities.
 */
package com.ralmerex.photorecovery.ui.scanscreen;

import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanActivityMembersInjector implements MembersInjector<ScanActivity> {
    private final MembersInjector<BaseActivity> baseMembersInjector;

    private final Provider<ConfigRepository> dataManagerProvider;

    private final Provider<ScanPresenter> presenterProvider;

    public ScanActivityMembersInjector(MembersInjector<BaseActivity> baseMembersInjector,
                                       Provider<ConfigRepository> dataManagerProvider,
                                       Provider<ScanPresenter> presenterProvider) {
        this.baseMembersInjector = baseMembersInjector;
        this.dataManagerProvider = dataManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ScanActivity> create(MembersInjector<BaseActivity> baseMembersInjector,
                                                       Provider<ConfigRepository> dataManagerProvider,
                                                       Provider<ScanPresenter> presenterProvider) {
        return new ScanActivityMembersInjector(baseMembersInjector, dataManagerProvider, presenterProvider);
    }

    @Override
    public void injectMembers(ScanActivity instance) {
        // A null activity fails at once with a NullPointerException, before any provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseMembersInjector.injectMembers(instance);
        // Each injection calls get() on the providers, so whether two activities share a
        // ConfigRepository or a ScanPresenter depends on how those providers are scoped.
        instance.purchaseChecker = dataManagerProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
