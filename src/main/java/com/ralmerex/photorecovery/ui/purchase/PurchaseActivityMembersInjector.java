/*
 * Supplies PurchaseActivity's dependencies for the dependency-injection framework: it first runs
 * the injector for BaseActivity, then sets subscriptionManager from its provider.
 */
package com.ralmerex.photorecovery.ui.purchase;

import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseActivityMembersInjector implements MembersInjector<PurchaseActivity> {
    private final MembersInjector<BaseActivity> activityProvider;
    private final Provider<ConfigRepository> managerProvider;

    public PurchaseActivityMembersInjector(MembersInjector<BaseActivity> activityProvider, Provider<ConfigRepository> managerProvider) {
        this.activityProvider = activityProvider;
        this.managerProvider = managerProvider;
    }

    public static MembersInjector<PurchaseActivity> create(MembersInjector<BaseActivity> activityProvider, Provider<ConfigRepository> managerProvider) {
        return new PurchaseActivityMembersInjector(activityProvider, managerProvider);
    }

    /**
     * The base injector runs first, so anything the superclass needs is set before this class's
     * field. Each call asks the provider for the repository again.
     */
    @Override
    public void injectMembers(PurchaseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            activityProvider.injectMembers(instance);
            instance.subscriptionManager = managerProvider.get();
        }
    }
}
