/*
 * Fills an ImageDetailFragment's dependencies. The BaseFragment injector runs first, then
 * dataManager and presenter take whatever their providers return at that call. Nothing is cached,
 * so each injectMembers call queries both providers again, and create just wraps the constructor.
 */
package com.ralmerex.photorecovery.ui.imagedetail;

import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageDetailFragmentMembersInjector implements MembersInjector<ImageDetailFragment> {
    private final MembersInjector<BaseFragment> baseProvider;
    private final Provider<ConfigRepository> dataManagerProvider;
    private final Provider<ImageDetailPresenter> presenterProvider;

    public ImageDetailFragmentMembersInjector(MembersInjector<BaseFragment> baseProvider,
                                              Provider<ConfigRepository> dataManagerProvider,
                                              Provider<ImageDetailPresenter> presenterProvider) {
        this.baseProvider = baseProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ImageDetailFragment> create(MembersInjector<BaseFragment> baseProvider,
                                                Provider<ConfigRepository> dataManagerProvider,
                                                Provider<ImageDetailPresenter> presenterProvider) {
        return new ImageDetailFragmentMembersInjector(baseProvider,
                dataManagerProvider,
                presenterProvider);
    }

    @Override
    public void injectMembers(ImageDetailFragment instance) {
        // A null target fails with NullPointerException before any injector or provider runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseProvider.injectMembers(instance);
        // Here the ConfigRepository lands in dataManager; the activity's injector puts the same
        // type into purchaseManager.
        instance.dataManager = dataManagerProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
