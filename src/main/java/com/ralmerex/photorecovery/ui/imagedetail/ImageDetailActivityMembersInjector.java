package com.ralmerex.photorecovery.ui.imagedetail;

import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseActivity;

import f.a;

/**
 * Injects ImageDetailActivity: base members first through appComponentProvider, then
 * purchaseManager and presenter.
 */
public final class ImageDetailActivityMembersInjector implements a<ImageDetailActivity> {
    private final a<BaseActivity> appComponentProvider;
    private final i.a.a<ConfigRepository> dataManagerProvider;
    private final i.a.a<ImageDetailPresenter> presenterProvider;

    public ImageDetailActivityMembersInjector(a<BaseActivity> appComponentProvider,
                                              i.a.a<ConfigRepository> dataManagerProvider,
                                              i.a.a<ImageDetailPresenter> presenterProvider) {
        this.appComponentProvider = appComponentProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static a<ImageDetailActivity> create(a<BaseActivity> appComponentProvider,
                                                i.a.a<ConfigRepository> dataManagerProvider,
                                                i.a.a<ImageDetailPresenter> presenterProvider) {
        return new ImageDetailActivityMembersInjector(appComponentProvider,
                dataManagerProvider,
                presenterProvider);
    }

    @Override
    public void a(ImageDetailActivity instance) {
        // A null instance fails fast instead of being partly injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        appComponentProvider.a(instance);
        // The ConfigRepository provider fills the field named purchaseManager.
        instance.purchaseManager = dataManagerProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
