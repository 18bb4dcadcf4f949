/*
 * Dagger MembersInjector for InfoFragment. It fills the BaseFragment members through baseInjector,
 * then sets purchaseManager from its provider. The provider is asked on each injectMembers call,
 * so sharing depends on how the provider is scoped.
 */
package com.ralmerex.photorecovery.ui.info;

import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {
  private final MembersInjector<BaseFragment> baseInjector;

  private final Provider<ConfigRepository> purchaseManagerProvider;

  public InfoFragment_MembersInjector(
      MembersInjector<BaseFragment> baseInjector,
      Provider<ConfigRepository> purchaseManagerProvider) {
    this.baseInjector = baseInjector;
    this.purchaseManagerProvider = purchaseManagerProvider;
  }

  public static MembersInjector<InfoFragment> create(
      MembersInjector<BaseFragment> baseInjector,
      Provider<ConfigRepository> purchaseManagerProvider) {
    return new InfoFragment_MembersInjector(baseInjector, purchaseManagerProvider);
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    // A null target fails at once, before either injector or provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the fragment's own field.
    baseInjector.injectMembers(instance);
    instance.purchaseManager = purchaseManagerProvider.get();
  }
}
