/*
 * Dagger member injector for MainActivity. injectMembers rejects null and runs the BaseActivity
 * injector first so that inherited fields are filled. It then sets premiumManager and presenter
 * from their providers. create is a static shortcut for the constructor.
 */
package com.ralmerex.photorecovery.ui.main;

import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ConfigRepository> adManagerProvider;
  private final Provider<MainPresenterImpl> presenterProvider;

  public MainActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<ConfigRepository> adManagerProvider,
      Provider<MainPresenterImpl> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.adManagerProvider = adManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(MembersInjector<BaseActivity> supertypeInjector,
      Provider<ConfigRepository> adManagerProvider,
      Provider<MainPresenterImpl> presenterProvider) {
    return new MainActivity_MembersInjector(supertypeInjector, adManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The fields are assigned directly, so in MainActivity they must stay non-private and inside
    // this package.
    instance.premiumManager = adManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
