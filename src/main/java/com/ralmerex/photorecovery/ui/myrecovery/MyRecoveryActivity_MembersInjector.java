/*
 * Fills the activity's injected fields. It runs the BaseActivity injector first, then takes the
 * config repository and presenter from their providers.
 */
package com.ralmerex.photorecovery.ui.myrecovery;

import com.ralmerex.photorecovery.billing.ConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.ralmerex.photorecovery.base.BaseActivity;

public final class MyRecoveryActivity_MembersInjector implements MembersInjector<MyRecoveryActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  private final Provider<ConfigRepository> appSettingsProvider;

  private final Provider<MyRecoveryPresenter> presenterProvider;

  public MyRecoveryActivity_MembersInjector(MembersInjector<BaseActivity> baseMembersInjector,
      Provider<ConfigRepository> appSettingsProvider, Provider<MyRecoveryPresenter> presenterProvider) {
    this.baseMembersInjector = baseMembersInjector;
    this.appSettingsProvider = appSettingsProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MyRecoveryActivity instance) {
    // Rejects a null activity with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are filled first, then the two fields this activity declares. Both are
    // package-visible so they can be assigned here.
    baseMembersInjector.injectMembers(instance);
    instance.appSettings = appSettingsProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MyRecoveryActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<ConfigRepository> appSettingsProvider, Provider<MyRecoveryPresenter> presenterProvider) {
    // Wraps the three dependencies in a new injector.
    return new MyRecoveryActivity_MembersInjector(baseMembersInjector, appSettingsProvider, presenterProvider);
  }
}
