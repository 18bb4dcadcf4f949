/*
 * Creates a new MyRecoveryPresenter on every get call. It passes the config repository to the
 * constructor and then runs member injection on the new object.
 */
package com.ralmerex.photorecovery.ui.myrecovery;

import com.ralmerex.photorecovery.billing.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRecoveryPresenter_Factory implements Factory<MyRecoveryPresenter> {
  private final MembersInjector<MyRecoveryPresenter> membersInjector;

  private final Provider<ConfigRepository> appSettingsProvider;

  public MyRecoveryPresenter_Factory(MembersInjector<MyRecoveryPresenter> membersInjector,
      Provider<ConfigRepository> appSettingsProvider) {
    this.membersInjector = membersInjector;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public MyRecoveryPresenter get() {
    MyRecoveryPresenter presenter = new MyRecoveryPresenter(appSettingsProvider.get());
    // Member injection runs after construction, so the presenter is fully set up before it is
    // returned.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MyRecoveryPresenter> create(
      MembersInjector<MyRecoveryPresenter> membersInjector,
      Provider<ConfigRepository> appSettingsProvider) {
    return new MyRecoveryPresenter_Factory(membersInjector, appSettingsProvider);
  }
}
