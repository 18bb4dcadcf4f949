/*
 * Dagger MembersInjector for InfoActivity. It fills the BaseActivity members through baseInjector,
 * then sets purchaseManager from its provider. The provider is asked on each injectMembers call,
 * so the provider's scope decides whether instances are shared.
 */
package com.ralmerex.photorecovery.ui.info;

import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoActivity_MembersInjector implements MembersInjector<InfoActivity> {
  private final MembersInjector<BaseActivity> baseInjector;

  private final Provider<ConfigRepository> purchaseManagerProvider;

  public InfoActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<ConfigRepository> purchaseManagerProvider) {
    this.baseInjector = baseInjector;
    this.purchaseManagerProvider = purchaseManagerProvider;
  }

  public static MembersInjector<InfoActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<ConfigRepository> purchaseManagerProvider) {
    return new InfoActivity_MembersInjector(baseInjector, purchaseManagerProvider);
  }

  @Override
  public void injectMembers(InfoActivity instance) {
    // A null target fails at once, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members go in first, then this class's own field.
    baseInjector.injectMembers(instance);
    instance.purchaseManager = purchaseManagerProvider.get();
  }
}
