/*
 * Builds ScanPresenter instances: each get() passes a ConfigRepository from its provider to the
 * constructor, then runs the members injector on the new object.
 */
package com.ralmerex.photorecovery.ui.scanscreen;

import com.ralmerex.photorecovery.billing.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanPresenterFactory implements Factory<ScanPresenter> {
    private final MembersInjector<ScanPresenter> membersInjector;

    private final Provider<ConfigRepository> dataManagerProvider;

    public ScanPresenterFactory(MembersInjector<ScanPresenter> membersInjector, Provider<ConfigRepository> dataManagerProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static Factory<ScanPresenter> create(MembersInjector<ScanPresenter> membersInjector, Provider<ConfigRepository> dataManagerProvider) {
        return new ScanPresenterFactory(membersInjector, dataManagerProvider);
    }

    @Override
    public ScanPresenter get() {
        // Constructor injection comes first, so the field injection in the next step sees a
        // presenter whose dataManager is already set. The package-private constructor is reachable
        // because this factory shares its package.
        ScanPresenter instance = new ScanPresenter(dataManagerProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }
}
