package com.ralmerex.photorecovery.di;

import android.content.Context;

import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.local.PreferenceStore;
import com.ralmerex.photorecovery.data.network.ConfigSource;
import com.ralmerex.photorecovery.data.network.RetrofitService;
import com.ralmerex.photorecovery.di2.ApiRepositoryFactory;
import com.ralmerex.photorecovery.di2.AppContextProvider;
import com.ralmerex.photorecovery.di2.ContextFactory;
import com.ralmerex.photorecovery.di2.LocalDataSourceFactory;
import com.ralmerex.photorecovery.di2.NetworkModule;
import com.ralmerex.photorecovery.di2.PhotoRepositoryFactory;
import com.ralmerex.photorecovery.di2.RetrofitFactory;
import com.ralmerex.photorecovery.di2.RetrofitServiceFactory;
import com.ralmerex.photorecovery.ui.imagedetail.ImageDetailActivity;
import com.ralmerex.photorecovery.ui.imagedetail.ImageDetailActivityMembersInjector;
import com.ralmerex.photorecovery.ui.imagedetail.ImageDetailFragment;
import com.ralmerex.photorecovery.ui.imagedetail.ImageDetailFragmentMembersInjector;
import com.ralmerex.photorecovery.ui.imagedetail.ImageDetailPresenter;
import com.ralmerex.photorecovery.ui.imagedetail.ImageDetailPresenterFactory;
import com.ralmerex.photorecovery.ui.info.InfoActivity;
import com.ralmerex.photorecovery.ui.info.InfoActivity_MembersInjector;
import com.ralmerex.photorecovery.ui.info.InfoFragment;
import com.ralmerex.photorecovery.ui.info.InfoFragment_MembersInjector;
import com.ralmerex.photorecovery.ui.main.MainActivity;
import com.ralmerex.photorecovery.ui.main.MainActivity_MembersInjector;
import com.ralmerex.photorecovery.ui.main.MainFragment;
import com.ralmerex.photorecovery.ui.main.MainFragment_MembersInjector;
import com.ralmerex.photorecovery.ui.main.MainPresenterImpl;
import com.ralmerex.photorecovery.ui.main.MainPresenterImpl_Factory;
import com.ralmerex.photorecovery.ui.myrecovery.MyRecoveryActivity;
import com.ralmerex.photorecovery.ui.myrecovery.MyRecoveryActivity_MembersInjector;
import com.ralmerex.photorecovery.ui.myrecovery.MyRecoveryPresenter;
import com.ralmerex.photorecovery.ui.myrecovery.MyRecoveryPresenter_Factory;
import com.ralmerex.photorecovery.ui.purchase.PurchaseActivity;
import com.ralmerex.photorecovery.ui.purchase.PurchaseActivityMembersInjector;
import com.ralmerex.photorecovery.ui.scanscreen.ScanActivity;
import com.ralmerex.photorecovery.ui.scanscreen.ScanActivityMembersInjector;
import com.ralmerex.photorecovery.ui.scanscreen.ScanPresenter;
import com.ralmerex.photorecovery.ui.scanscreen.ScanPresenterFactory;
import com.ralmerex.photorecovery.ui.share.ShareActivity;
import com.ralmerex.photorecovery.ui.share.ShareActivityMembersInjector;
import com.ralmerex.photorecovery.ui.splash.SplashActivity;
import com.ralmerex.photorecovery.ui.splash.SplashActivityMembersInjector;
import com.ralmerex.photorecovery.ui.splash.SplashPresenter;
import com.ralmerex.photorecovery.ui.splash.SplashPresenterFactory;
import com.ralmerex.photorecovery.utils.BillingManager;
import com.ralmerex.photorecovery.utils.BillingManagerInjector;

import f.b.c_2;

import retrofit2.Retrofit;

/**
 * Builds every provider and injector once, in the constructor; each inject method only delegates
 * to a prebuilt injector.
 */
public final class DaggerAppComponent implements AppComponent {
  private i.a.a<Retrofit> retrofitProvider;

  private i.a.a<RetrofitService> retrofitServiceProvider;

  private i.a.a<ConfigSource> apiProvider;

  private i.a.a<Context> contextProvider;

  private i.a.a<PreferenceStore> prefsProvider;

  private i.a.a<ConfigRepository> configRepositoryProvider;

  private i.a.a<ImageDetailPresenter> imageDetailViewModelProvider;

  private f.a<ImageDetailActivity> imageDetailActivityInjector;

  private f.a<ImageDetailFragment> imageDetailFragmentInjector;

  private f.a<InfoActivity> infoActivityInjector;

  private f.a<InfoFragment> infoFragmentInjector;

  private i.a.a<MainPresenterImpl> mainViewModelProvider;

  private f.a<MainActivity> mainActivityInjector;

  private f.a<MainFragment> mainFragmentInjector;

  private i.a.a<MyRecoveryPresenter> myRecoveryViewModelProvider;

  private f.a<MyRecoveryActivity> myRecoveryActivityInjector;

  private f.a<PurchaseActivity> purchaseActivityInjector;

  private i.a.a<ScanPresenter> scanViewModelProvider;

  private f.a<ScanActivity> scanActivityInjector;

  private f.a<ShareActivity> shareActivityInjector;

  private i.a.a<SplashPresenter> splashViewModelProvider;

  private f.a<SplashActivity> splashActivityInjector;

  private f.a<BillingManager> utilsInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked the modules.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters. Each field is passed by its current value to the factories below it, so
   * moving a line after its users hands them null. The chains are Retrofit, then service, then
   * ConfigSource; context, then PreferenceStore; and both, then ConfigRepository.
   */
  private void initialize(final Builder builder) {
    this.retrofitProvider = c_2.a(RetrofitFactory.create(builder.dataModule));
    this.retrofitServiceProvider =
        c_2.a(RetrofitServiceFactory.create(builder.dataModule, retrofitProvider));
    this.apiProvider =
        c_2.a(ApiRepositoryFactory.create(builder.dataModule, retrofitServiceProvider));
    // Comes from applicationModule, the one module build requires.
    this.contextProvider = c_2.a(ContextFactory.create(builder.applicationModule));
    this.prefsProvider =
        c_2.a(LocalDataSourceFactory.create(builder.dataModule, contextProvider));
    // This one provider object is shared by every presenter and injector below.
    this.configRepositoryProvider =
        c_2.a(PhotoRepositoryFactory.create(builder.dataModule, apiProvider, prefsProvider));
    // Unlike the data-layer providers above, the presenter providers are used as created and are
    // not passed through c_2.a.
    this.imageDetailViewModelProvider = ImageDetailPresenterFactory.create(f.b.b.a(), configRepositoryProvider);
    // Activity injectors take the presenter provider created just above them, so each presenter
    // line must stay first.
    this.imageDetailActivityInjector = ImageDetailActivityMembersInjector.create(f.b.b.a(), configRepositoryProvider, imageDetailViewModelProvider);
    this.imageDetailFragmentInjector = ImageDetailFragmentMembersInjector.create(f.b.b.a(), configRepositoryProvider, imageDetailViewModelProvider);
    this.infoActivityInjector = InfoActivity_MembersInjector.create(f.b.b.a(), configRepositoryProvider);
    this.infoFragmentInjector = InfoFragment_MembersInjector.create(f.b.b.a(), configRepositoryProvider);
    this.mainViewModelProvider = MainPresenterImpl_Factory.create(f.b.b.a(), configRepositoryProvider);
    this.mainActivityInjector = MainActivity_MembersInjector.create(f.b.b.a(), configRepositoryProvider, mainViewModelProvider);
    // MainFragment gets only the repository, not mainViewModelProvider.
    this.mainFragmentInjector = MainFragment_MembersInjector.create(f.b.b.a(), configRepositoryProvider);
    this.myRecoveryViewModelProvider = MyRecoveryPresenter_Factory.create(f.b.b.a(), configRepositoryProvider);
    this.myRecoveryActivityInjector = MyRecoveryActivity_MembersInjector.create(f.b.b.a(), configRepositoryProvider, myRecoveryViewModelProvider);
    this.purchaseActivityInjector = PurchaseActivityMembersInjector.create(f.b.b.a(), configRepositoryProvider);
    this.scanViewModelProvider = ScanPresenterFactory.create(f.b.b.a(), configRepositoryProvider);
    this.scanActivityInjector = ScanActivityMembersInjector.create(f.b.b.a(), configRepositoryProvider, scanViewModelProvider);
    this.shareActivityInjector = ShareActivityMembersInjector.create(f.b.b.a(), configRepositoryProvider);
    this.splashViewModelProvider = SplashPresenterFactory.create(f.b.b.a(), configRepositoryProvider);
    this.splashActivityInjector = SplashActivityMembersInjector.create(f.b.b.a(), configRepositoryProvider, splashViewModelProvider);
    // The BillingManager injector takes only the repository.
    this.utilsInjector = BillingManagerInjector.create(configRepositoryProvider);
  }

  @Override
  public void inject(MyApplication application) {
    // Uses none of the providers built in initialize.
    f.b.b.a().a(application);
  }

  @Override
  public void inject(ImageDetailActivity imageDetailActivity) {
    imageDetailActivityInjector.a(imageDetailActivity);
  }

  @Override
  public void inject(ImageDetailFragment imageDetailFragment) {
    imageDetailFragmentInjector.a(imageDetailFragment);
  }

  @Override
  public void inject(InfoActivity infoActivity) {
    infoActivityInjector.a(infoActivity);
  }

  @Override
  public void inject(InfoFragment infoFragment) {
    infoFragmentInjector.a(infoFragment);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityInjector.a(mainActivity);
  }

  @Override
  public void inject(MainFragment mainFragment) {
    mainFragmentInjector.a(mainFragment);
  }

  @Override
  public void inject(MyRecoveryActivity myRecoveryActivity) {
    myRecoveryActivityInjector.a(myRecoveryActivity);
  }

  @Override
  public void inject(PurchaseActivity purchaseActivity) {
    purchaseActivityInjector.a(purchaseActivity);
  }

  @Override
  public void inject(ScanActivity scanActivity) {
    scanActivityInjector.a(scanActivity);
  }

  @Override
  public void inject(ShareActivity shareActivity) {
    shareActivityInjector.a(shareActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityInjector.a(splashActivity);
  }

  @Override
  public void inject(BillingManager billingManager) {
    utilsInjector.a(billingManager);
  }

  /**
   * applicationModule is required; dataModule is optional.
   */
  public static final class Builder {
    private AppContextProvider applicationModule;

    private NetworkModule dataModule;

    private Builder() {
    }

    public AppComponent build() {
      // Fails before construction because contextProvider is built from this module.
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      // A missing dataModule gets a new NetworkModule, so calling setDataModule is optional.
      if (dataModule == null) {
        this.dataModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder setApplicationModule(AppContextProvider applicationModule) {
      // The setters reject null at once; calling a setter again keeps the last value.
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }

    public Builder setDataModule(NetworkModule dataModule) {
      if (dataModule == null) {
        throw new NullPointerException("dataModule");
      }
      this.dataModule = dataModule;
      return this;
    }
  }
}
