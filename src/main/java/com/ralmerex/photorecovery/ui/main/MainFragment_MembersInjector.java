/*
 * Dagger member injector for MainFragment. injectMembers rejects a null target and runs the
 * BaseFragment injector first, then sets premiumManager from its provider. premiumManager is a
 * plain package-visible field, so MainFragment must keep it non-private and in this package for
 * this assignment to compile.
 */
package com.ralmerex.photorecovery.ui.main;

import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<ConfigRepository> adManagerProvider;

  public MainFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ConfigRepository> adManagerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.adManagerProvider = adManagerProvider;
  }

  public static MembersInjector<MainFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ConfigRepository> adManagerProvider) {
    return new MainFragment_MembersInjector(supertypeInjector, adManagerProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.premiumManager = adManagerProvider.get();
  }
}
