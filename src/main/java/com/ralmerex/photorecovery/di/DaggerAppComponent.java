/*
 * Implements AppComponent by wiring the data layer into the screens. initialize builds a chain of
 * providers: Retrofit, the service made from it, a ConfigSource on top of that, a Context from the
 * application module, a PreferenceStore from that Context, and a ConfigRepository combining the
 * ConfigSource and the store. Each presenter provider and members injector is then created from
 * that one repository provider, and every inject overload passes its argument to the matching
 * injector. Instances come only from Builder.build, which requires the application module and
 * falls back to a new NetworkModule.
 */
package com.ralmerex.photorecovery.di;

import android.content.Context;

import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.local.PreferenceStore;
import com.ralmerex.photorecovery.data.network.ConfigSource;
import com.ralmerex.photorecovery.data.network.RetrofitService;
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

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Wrapped by DoubleCheck.provider, so the first get() creates the Retrofit instance and later
   * calls return that same object for the life of this component.
   */
  private Provider<Retrofit> retrofitProvider;

  private Provider<RetrofitService> retrofitServiceProvider;

  /**
   * Built on retrofitServiceProvider and passed on to the repository provider.
   */
  private Provider<ConfigSource> apiProvider;

  private Provider<Context> contextProvider;

  /**
   * Built from the data module and the application Context; its only user here is the repository
   * provider.
   */
  private Provider<PreferenceStore> prefsProvider;

  /**
   * One cached ConfigRepository, passed to every injector and presenter provider below.
   */
  private Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Passed to both the ImageDetail activity injector and the fragment injector.
   */
  private Provider<ImageDetailPresenter> imageDetailViewModelProvider;

  private MembersInjector<ImageDetailActivity> imageDetailActivityInjector;

  private MembersInjector<ImageDetailFragment> imageDetailFragmentInjector;

  private MembersInjector<InfoActivity> infoActivityInjector;

  private MembersInjector<InfoFragment> infoFragmentInjector;

  /**
   * Used only by the MainActivity injector; the MainFragment injector receives the repository
   * provider alone.
   */
  private Provider<MainPresenterImpl> mainViewModelProvider;

  private MembersInjector<MainActivity> mainActivityInjector;

  private MembersInjector<MainFragment> mainFragmentInjector;

  /**
   * Used only by the MyRecoveryActivity injector.
   */
  private Provider<MyRecoveryPresenter> myRecoveryViewModelProvider;

  private MembersInjector<MyRecoveryActivity> myRecoveryActivityInjector;

  private MembersInjector<PurchaseActivity> purchaseActivityInjector;

  /**
   * Used only by the ScanActivity injector.
   */
  private Provider<ScanPresenter> scanViewModelProvider;

  private MembersInjector<ScanActivity> scanActivityInjector;

  private MembersInjector<ShareActivity> shareActivityInjector;

  /**
   * Used only by the SplashActivity injector.
   */
  private Provider<SplashPresenter> splashViewModelProvider;

  private MembersInjector<SplashActivity> splashActivityInjector;

  /**
   * Injector for BillingManager, created from the repository provider alone with no no-op first
   * argument, unlike the screen injectors.
   */
  private MembersInjector<BillingManager> utilsInjector;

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
   * Each provider is created after the providers it takes as arguments; create receives the field
   * values directly, so moving a line above its dependencies would pass a null provider.
   */
  private void initialize(final Builder builder) {
    // Every data-layer factory here except the Context one reads builder.dataModule; only
    // contextProvider uses builder.applicationModule.
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(builder.dataModule));
    this.retrofitServiceProvider =
        DoubleCheck.provider(RetrofitServiceFactory.create(builder.dataModule, retrofitProvider));
    this.apiProvider =
        DoubleCheck.provider(ApiRepositoryFactory.create(builder.dataModule, retrofitServiceProvider));
    // The Context comes from the AppContextProvider that MyApplication builds around itself.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.applicationModule));
    this.prefsProvider =
        DoubleCheck.provider(LocalDataSourceFactory.create(builder.dataModule, contextProvider));
    // Joins the ConfigSource and PreferenceStore providers; every screen below depends on this one
    // provider.
    this.configRepositoryProvider =
        DoubleCheck.provider(PhotoRepositoryFactory.create(builder.dataModule, apiProvider, prefsProvider));
    // Unlike the data-layer providers above, the presenter providers are used as created and are
    // not passed through DoubleCheck.provider.
    this.imageDetailViewModelProvider = ImageDetailPresenterFactory.create(MembersInjectors.noOp(), configRepositoryProvider);
    // Each screen injector and presenter factory gets MembersInjectors.noOp() as its first
    // argument along with the shared repository provider, and screens with a presenter also get
    // that presenter's provider.
    this.imageDetailActivityInjector = ImageDetailActivityMembersInjector.create(MembersInjectors.noOp(), configRepositoryProvider, imageDetailViewModelProvider);
    this.imageDetailFragmentInjector = ImageDetailFragmentMembersInjector.create(MembersInjectors.noOp(), configRepositoryProvider, imageDetailViewModelProvider);
    this.infoActivityInjector = InfoActivity_MembersInjector.create(MembersInjectors.noOp(), configRepositoryProvider);
    this.infoFragmentInjector = InfoFragment_MembersInjector.create(MembersInjectors.noOp(), configRepositoryProvider);
    this.mainViewModelProvider = MainPresenterImpl_Factory.create(MembersInjectors.noOp(), configRepositoryProvider);
    this.mainActivityInjector = MainActivity_MembersInjector.create(MembersInjectors.noOp(), configRepositoryProvider, mainViewModelProvider);
    this.mainFragmentInjector = MainFragment_MembersInjector.create(MembersInjectors.noOp(), configRepositoryProvider);
    this.myRecoveryViewModelProvider = MyRecoveryPresenter_Factory.create(MembersInjectors.noOp(), configRepositoryProvider);
    this.myRecoveryActivityInjector = MyRecoveryActivity_MembersInjector.create(MembersInjectors.noOp(), configRepositoryProvider, myRecoveryViewModelProvider);
    this.purchaseActivityInjector = PurchaseActivityMembersInjector.create(MembersInjectors.noOp(), configRepositoryProvider);
    this.scanViewModelProvider = ScanPresenterFactory.create(MembersInjectors.noOp(), configRepositoryProvider);
    this.scanActivityInjector = ScanActivityMembersInjector.create(MembersInjectors.noOp(), configRepositoryProvider, scanViewModelProvider);
    this.shareActivityInjector = ShareActivityMembersInjector.create(MembersInjectors.noOp(), configRepositoryProvider);
    this.splashViewModelProvider = SplashPresenterFactory.create(MembersInjectors.noOp(), configRepositoryProvider);
    this.splashActivityInjector = SplashActivityMembersInjector.create(MembersInjectors.noOp(), configRepositoryProvider, splashViewModelProvider);
    // BillingManagerInjector.create takes only the repository provider.
    this.utilsInjector = BillingManagerInjector.create(configRepositoryProvider);
  }

  @Override
  public void inject(MyApplication application) {
    // There is no injector field for the application, and the no-op injector leaves it unchanged.
    MembersInjectors.noOp().injectMembers(application);
  }

  @Override
  public void inject(ImageDetailActivity imageDetailActivity) {
    // Each overload only delegates; the constructor runs initialize, which sets every injector
    // field, so they are non-null by the time any overload is called.
    imageDetailActivityInjector.injectMembers(imageDetailActivity);
  }

  @Override
  public void inject(ImageDetailFragment imageDetailFragment) {
    imageDetailFragmentInjector.injectMembers(imageDetailFragment);
  }

  @Override
  public void inject(InfoActivity infoActivity) {
    infoActivityInjector.injectMembers(infoActivity);
  }

  @Override
  public void inject(InfoFragment infoFragment) {
    infoFragmentInjector.injectMembers(infoFragment);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(MainFragment mainFragment) {
    mainFragmentInjector.injectMembers(mainFragment);
  }

  @Override
  public void inject(MyRecoveryActivity myRecoveryActivity) {
    myRecoveryActivityInjector.injectMembers(myRecoveryActivity);
  }

  @Override
  public void inject(PurchaseActivity purchaseActivity) {
    purchaseActivityInjector.injectMembers(purchaseActivity);
  }

  @Override
  public void inject(ScanActivity scanActivity) {
    scanActivityInjector.injectMembers(scanActivity);
  }

  @Override
  public void inject(ShareActivity shareActivity) {
    shareActivityInjector.injectMembers(shareActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(BillingManager billingManager) {
    utilsInjector.injectMembers(billingManager);
  }

  /**
   * Collects the two modules; build checks them and constructs the component.
   */
  public static final class Builder {
    private AppContextProvider applicationModule;

    private NetworkModule dataModule;

    private Builder() {
    }

    public AppComponent build() {
      // The application module has no default because it is built around an application instance,
      // so build stops here when it was never set.
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      // When setDataModule was never called, a new NetworkModule is used, the same kind of module
      // MyApplication passes explicitly.
      if (dataModule == null) {
        this.dataModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null at once, so a null argument fails at the setter rather than later as the
     * IllegalStateException in build.
     */
    public Builder setApplicationModule(AppContextProvider applicationModule) {
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }

    /**
     * Null is rejected here too; to get the default NetworkModule, skip this setter instead of
     * passing null.
     */
    public Builder setDataModule(NetworkModule dataModule) {
      if (dataModule == null) {
        throw new NullPointerException("dataModule");
      }
      this.dataModule = dataModule;
      return this;
    }
  }
}
