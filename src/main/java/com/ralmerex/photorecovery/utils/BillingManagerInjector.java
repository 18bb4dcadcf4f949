package com.ralmerex.photorecovery.utils;

import f.a;

import com.ralmerex.photorecovery.billing.ConfigRepository;

public final class BillingManagerInjector implements f.a<BillingManager> {
    private final i.a.a<ConfigRepository> storeProvider;

    public BillingManagerInjector(i.a.a<ConfigRepository> storeProvider) {

        this.storeProvider = storeProvider;
    }

    @Override
    public void a(BillingManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.purchaseStore = storeProvider.get();
    }

    public static a<BillingManager> create(i.a.a<ConfigRepository> storeProvider) {
        return new BillingManagerInjector(storeProvider);
    }
}
