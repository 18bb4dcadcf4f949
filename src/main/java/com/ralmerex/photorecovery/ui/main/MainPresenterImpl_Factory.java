/*
 * Dagger factory for MainPresenterImpl. Each get builds a new presenter with a ConfigRepository
 * from its provider, then runs the member injector on it, so both constructor and field injection
 * apply. create wraps the constructor.
 */
package com.ralmerex.photorecovery.ui.main;

import com.ralmerex.photorecovery.billing.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainPresenterImpl_Factory implements Factory<MainPresenterImpl> {
  private final MembersInjector<MainPresenterImpl> presenterInjector;

  private final Provider<ConfigRepository> adManagerProvider;

  public MainPresenterImpl_Factory(
      MembersInjector<MainPresenterImpl> presenterInjector,
      Provider<ConfigRepository> adManagerProvider) {
    this.presenterInjector = presenterInjector;
    this.adManagerProvider = adManagerProvider;
  }

  @Override
  public MainPresenterImpl get() {
    MainPresenterImpl instance = new MainPresenterImpl(adManagerProvider.get());
    presenterInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MainPresenterImpl> create(
      MembersInjector<MainPresenterImpl> presenterInjector,
      Provider<ConfigRepository> adManagerProvider) {
    return new MainPresenterImpl_Factory(presenterInjector, adManagerProvider);
  }
}
