/*
 * Dagger members injector that fills BillingManager.purchaseStore from a ConfigRepository
 * provider. startBillingConnection reaches it through the app component before the billing client
 * is built.
 */
package com.ralmerex.photorecovery.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.ralmerex.photorecovery.billing.ConfigRepository;

public final class BillingManagerInjector implements MembersInjector<BillingManager> {
    private final Provider<ConfigRepository> storeProvider;

    public BillingManagerInjector(Provider<ConfigRepository> storeProvider) {

        this.storeProvider = storeProvider;
    }

    @Override
    public void injectMembers(BillingManager instance) {
        // A null target is rejected up front, before the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.purchaseStore = storeProvider.get();
    }

    public static MembersInjector<BillingManager> create(Provider<ConfigRepository> storeProvider) {
        return new BillingManagerInjector(storeProvider);
    }
}
