/*
 * Builds a new ImageDetailPresenter on each get call. The ConfigRepository from its provider goes
 * into the constructor, then the members injector fills any injected fields. create only wraps the
 * constructor.
 */
package com.ralmerex.photorecovery.ui.imagedetail;

import com.ralmerex.photorecovery.billing.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageDetailPresenterFactory implements Factory<ImageDetailPresenter> {
    private final MembersInjector<ImageDetailPresenter> membersInjector;
    private final Provider<ConfigRepository> dataManagerProvider;

    public ImageDetailPresenterFactory(MembersInjector<ImageDetailPresenter> membersInjector,
                                       Provider<ConfigRepository> dataManagerProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ImageDetailPresenter get() {
        ImageDetailPresenter instance = new ImageDetailPresenter(
                dataManagerProvider.get());
        // Field injection runs after construction, so the constructor cannot use injected fields.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ImageDetailPresenter> create(
            MembersInjector<ImageDetailPresenter> membersInjector, Provider<ConfigRepository> dataManagerProvider) {
        return new ImageDetailPresenterFactory(membersInjector, dataManagerProvider);
    }
}
