package com.ralmerex.photorecovery.ui.main;

import com.blankj.utilcode.util.n_2;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BasePresenter;

/**
 * Supplies MainView with an ad config. It fetches remotely only when the stored one is expired and
 * n_2.b() passes, otherwise it hands over the stored config.
 */
public class MainPresenterImpl
  extends BasePresenter<MainView>
  implements MainPresenter {

  private h.b.a.c.c_2 disposable2;
  public ConfigRepository adManager;


  public MainPresenterImpl(ConfigRepository adManager) {
    this.adManager = adManager;
  }

  @Override
  public void onDetach() {
    // Clears the fetch subscription on detach so no result is delivered afterwards.
    if (disposable2 != null && !disposable2.b()) {
      disposable2.a();
    }
    disposable2 = null;
  }

  public void loadAdConfig() {
    if (adManager.isExpired() && n_2.b()) {
      // Keeps a single fetch subscription: an earlier one is handled before a new one is assigned.
      if (disposable2 != null && !disposable2.b()) {
        disposable2.a();
      }
      // fetch the remote config, save it and hand it to the view; on error hand over the stored config
      disposable2 = adManager.fetchConfig()
          .a(h.b.a.a.b.b.b())
          .b(appConfig -> {
            adManager.saveConfig(appConfig);
            if (isViewAttached()) {
              view.onAdConfigLoaded(appConfig);
            }
          })
          .a(throwable -> {
            if (isViewAttached()) {
              view.onAdConfigLoaded(adManager.getConfig());
            }
          })
          .b(h.b.a.i.b.b())
          .e();

    } else if (isViewAttached()) {
      // Not fetching, so the stored config reaches the view synchronously.
      view.onAdConfigLoaded(adManager.getConfig());
    }
  }
}
