package com.ralmerex.photorecovery.ui.imagedetail;

import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseFragment;

import f.a;

/**
 * Fills ImageDetailFragment's dataManager and presenter after the BaseFragment members are
 * injected.
 */
public final class ImageDetailFragmentMembersInjector implements a<ImageDetailFragment> {
    private final a<BaseFragment> baseProvider;
    private final i.a.a<ConfigRepository> dataManagerProvider;
    private final i.a.a<ImageDetailPresenter> presenterProvider;

    public ImageDetailFragmentMembersInjector(a<BaseFragment> baseProvider,
                                              i.a.a<ConfigRepository> dataManagerProvider,
                                              i.a.a<ImageDetailPresenter> presenterProvider) {
        this.baseProvider = baseProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static a<ImageDetailFragment> create(a<BaseFragment> baseProvider,
                                                i.a.a<ConfigRepository> dataManagerProvider,
                                                i.a.a<ImageDetailPresenter> presenterProvider) {
        return new ImageDetailFragmentMembersInjector(baseProvider,
                dataManagerProvider,
                presenterProvider);
    }

    @Override
    public void a(ImageDetailFragment instance) {
        // A null instance throws rather than being injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseProvider.a(instance);
        // These fields are package-private so this injector, in the same package, can set them.
        instance.dataManager = dataManagerProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
