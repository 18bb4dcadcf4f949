/*
 * Fills an ImageDetailActivity's fields after it has been built. The BaseActivity injector runs
 * first. Then purchaseManager and presenter take whatever their providers return at that call.
 * Nothing is cached, so every injectMembers call asks both providers again, and create only wraps
 * the constructor.
 */
package com.ralmerex.photorecovery.ui.imagedetail;

import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageDetailActivityMembersInjector implements MembersInjector<ImageDetailActivity> {
    private final MembersInjector<BaseActivity> appComponentProvider;
    private final Provider<ConfigRepository> dataManagerProvider;
    private final Provider<ImageDetailPresenter> presenterProvider;

    public ImageDetailActivityMembersInjector(MembersInjector<BaseActivity> appComponentProvider,
                                              Provider<ConfigRepository> dataManagerProvider,
                                              Provider<ImageDetailPresenter> presenterProvider) {
        this.appComponentProvider = appComponentProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ImageDetailActivity> create(MembersInjector<BaseActivity> appComponentProvider,
                                                Provider<ConfigRepository> dataManagerProvider,
                                                Provider<ImageDetailPresenter> presenterProvider) {
        return new ImageDetailActivityMembersInjector(appComponentProvider,
                dataManagerProvider,
                presenterProvider);
    }

    @Override
    public void injectMembers(ImageDetailActivity instance) {
        // A null target fails with NullPointerException before any injector or provider is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        appComponentProvider.injectMembers(instance);
        // The ConfigRepository provider fills the field named purchaseManager here, while the
        // fragment's injector puts the same type into dataManager.
        instance.purchaseManager = dataManagerProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
