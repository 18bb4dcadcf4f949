package com.ralmerex.photorecovery.ui.main;

import com.blankj.utilcode.util.NetworkUtils;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BasePresenter;

/**
 * Supplies MainView with an ad config. It fetches remotely only when the stored one is expired and
 * the network is connected, otherwise it hands over the stored config.
 */
public class MainPresenterImpl
  extends BasePresenter<MainView>
  implements MainPresenter {

  private io.reactivex.rxjava3.disposables.Disposable configDisposable;
  public ConfigRepository adManager;


  public MainPresenterImpl(ConfigRepository adManager) {
    this.adManager = adManager;
  }

  @Override
  public void onDetach() {
    // Clears the fetch subscription on detach so no result is delivered afterwards.
    if (configDisposable != null && !configDisposable.isDisposed()) {
      configDisposable.dispose();
    }
    configDisposable = null;
  }

  public void loadAdConfig() {
    if (adManager.isExpired() && NetworkUtils.isConnected()) {
      // Keeps a single fetch subscription: an earlier one is handled before a new one is assigned.
      if (configDisposable != null && !configDisposable.isDisposed()) {
        configDisposable.dispose();
      }
      // fetch the remote config, save it and hand it to the view; on error hand over the stored config
      configDisposable = adManager.fetchConfig()
          .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
          .doOnNext(appConfig -> {
            adManager.saveConfig(appConfig);
            if (isViewAttached()) {
              view.onAdConfigLoaded(appConfig);
            }
          })
          .doOnError(throwable -> {
            if (isViewAttached()) {
              view.onAdConfigLoaded(adManager.getConfig());
            }
          })
          .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
          .subscribe();

    } else if (isViewAttached()) {
      // Not fetching, so the stored config reaches the view synchronously.
      view.onAdConfigLoaded(adManager.getConfig());
    }
  }
}
