package com.ralmerex.photorecovery.ui.imagedetail;

import com.ralmerex.photorecovery.billing.ConfigRepository;

import f.b.a;

public final class ImageDetailPresenterFactory implements a<ImageDetailPresenter> {
    private final f.a<ImageDetailPresenter> membersInjector;
    private final i.a.a<ConfigRepository> dataManagerProvider;

    public ImageDetailPresenterFactory(f.a<ImageDetailPresenter> membersInjector,
                                       i.a.a<ConfigRepository> dataManagerProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ImageDetailPresenter get() {
        ImageDetailPresenter instance = new ImageDetailPresenter(
                dataManagerProvider.get());
        membersInjector.a(instance);
        return instance;
    }

    public static a<ImageDetailPresenter> create(
            f.a<ImageDetailPresenter> membersInjector, i.a.a<ConfigRepository> dataManagerProvider) {
        return new ImageDetailPresenterFactory(membersInjector, dataManagerProvider);
    }
}
