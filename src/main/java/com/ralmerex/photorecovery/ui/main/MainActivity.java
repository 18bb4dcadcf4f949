/*
 * Hosts MainFragment and drives ads, an exit dialog and an in-app rating around a config that the
 * presenter supplies. initView injects dependencies, registers on EventBus, adds the fragment,
 * attaches the presenter and asks it for the config. The presenter answers through
 * onAdConfigLoaded, which stores adConfig and sets up ads and promotions. Until then adConfig is
 * null, so the interstitial and ad-init paths, each gated on a non-null config and an unpurchased
 * app, stay off. Back presses and SHOW_ADS events may show an interstitial, and purchase updates
 * re-run ad setup; onDestroy undoes registration and detaches the presenter.
 */
package com.ralmerex.photorecovery.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.FragmentUtils;
import com.hsalf.smilerating.SmileRating;
import com.recovery.delete.photos.R;
import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseActivity;
import com.ralmerex.photorecovery.data.network.config.AppConfig;
import com.ralmerex.photorecovery.utils.AdsHelper;
import com.ralmerex.photorecovery.utils.BusMessage;
import com.ralmerex.photorecovery.utils.DialogUtils;
import com.ralmerex.photorecovery.utils.FileActions;
import com.ralmerex.photorecovery.utils.InterstitialAdManager;
import com.ralmerex.photorecovery.utils.PromotionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements MainView {

  /**
   * Injected by MainActivity_MembersInjector during initView; answers isPurchased and isReviewed
   * and records setReviewed from the rating view.
   */
  ConfigRepository premiumManager;
  /**
   * initView attaches this activity before loadAdConfig because the presenter only delivers the
   * config while a view is attached.
   */
  MainPresenterImpl presenter;
  /**
   * Kept so onDestroy can dismiss it if it is still showing; null until the first showExitDialog.
   */
  public AlertDialog exitDialog;
  /**
   * Null until onAdConfigLoaded, and it stays null if the presenter hands over a null config;
   * every read in this class checks for null first.
   */
  public AppConfig adConfig;
  private PromotionManager promotionManager;

  @Override
  public int getLayoutId() {
    return R.layout.activity_main;
  }

  /**
   * prepare ads again unless the app has been purchased
   */
  private void showAdsIfFree(){
    if (!premiumManager.isPurchased()){
      showExitAds();
    }
  }
  /**
   * create rating view
   */
  private View createRatingView() {
    View dialogLayout = LayoutInflater.from(this)
        .inflate(R.layout.content_exit_dialog, null);
    SmileRating smileRating = dialogLayout.findViewById(R.id.smileRating);
    smileRating.setOnSmileySelectionListener(this::onSmileySelected);
    return dialogLayout;
  }

  /**
   * prepare ads when a config is present and the app is not purchased
   */
  private void showExitAds() {
    if (adConfig != null && !premiumManager.isPurchased()){
      AdsHelper.initAds(this);
    }
    if (adConfig != null && adConfig.isShowInterstitial() && !premiumManager.isPurchased()){
      InterstitialAdManager.getInstance().init(this);
    }
  }

  /**
   * required class initialization
   */
  @Override
  public void initView(Bundle savedInstanceState) {
    // Must run first: premiumManager and presenter are null until injection, and the presenter is
    // used below.
    MyApplication.getInstance().getAppComponent().inject(this);
    // Paired with the unregister in onDestroy; BusMessage posts reach onMessageEvent from here on.
    EventBus.getDefault().register(this);
    FragmentUtils
        .add(getSupportFragmentManager(), MainFragment.newInstance(), R.id.fragmentContainer, false, false);
    presenter.attachView(this);
    // adConfig is still null at the next line, so this manager shows nothing.
    // onAdConfigLoaded rebuilds promotionManager with the loaded config.
    promotionManager = new PromotionManager(this, adConfig);
    // The reply comes through onAdConfigLoaded, either at once from the stored config or later
    // from a network fetch.
    presenter.loadAdConfig();
  }

  @Override
  public void onBackPressed() {
    // When the app is purchased or no interstitial is configured, the exit dialog opens at once;
    // otherwise it is passed as the ad-closed callback so it opens after the interstitial.
    if (!premiumManager.isPurchased() && (adConfig != null && adConfig.isShowInterstitial())){
      InterstitialAdManager.getInstance().showInterstitial(this::showExitDialog);
    }else {
      showExitDialog();
    }
  }

  public void showExitDialog() {
    // Skips the dialog once the activity is finishing, because showing a window on a finishing
    // activity can fail.
    if (!isFinishing()) {
      exitDialog = DialogUtils
          .showExitDialog(this, premiumManager.isReviewed(),
              getResources().getString(R.string.title_exit_app),
              getResources().getString(R.string.recommend_rate_app),
              getResources().getString(R.string.message_exit_app), getResources().getString(R.string.exit),
              getResources().getString(R.string.cancel));
      // The smiley rating view is added only while no review is recorded; a reviewed user gets the
      // plain exit dialog.
      if (!premiumManager.isReviewed()){
        exitDialog.setView(createRatingView());
      }
      exitDialog.show();
    }
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // promotionManager is assigned in initView, so it is non-null here whenever initView ran.
    promotionManager.dismissDialog();
    if (exitDialog != null && exitDialog.isShowing()) {
      exitDialog.dismiss();
    }
    if (presenter != null) {
      presenter.detachView();
    }
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void onMessageEvent(BusMessage message) {
    // A null message.type would throw here. A SHOW_ADS event that passes the purchase and config
    // checks shows an interstitial with an empty close callback and returns; otherwise it falls
    // through and matches nothing below.
    if (message.type.equals("SHOW_ADS")){
      if (!premiumManager.isPurchased() && (adConfig != null && adConfig.isShowInterstitial())){
        InterstitialAdManager.getInstance().showInterstitial(ExitNoopAdListener.INSTANCE);
        return;
      }
    }
    if (message.type.equals("UPDATE_PURCHASE")) {
      showAdsIfFree();
    }
  }
  @Override
  public void onLowMemory() {
    super.onLowMemory();
    // Forwards the system memory signals so Glide can release its caches.
    com.bumptech.glide.Glide.get(this).onLowMemory();
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    com.bumptech.glide.Glide.get(this).onTrimMemory(level);
  }

  /**
   * Empty body; ExitNoopAdListener calls it when a SHOW_ADS interstitial closes.
   */
  public static void doNothingOnAdClosed() {
  }


  @Override
  public void onAdConfigLoaded(AppConfig config) {
    adConfig = config;
    // Shares the config with the application object, even when it is null.
    MyApplication.getInstance().onConfigChanged(adConfig);
    // Runs now that adConfig is set, so this is the first point where ad initialisation can take
    // place.
    showExitAds();
    promotionManager = new PromotionManager(this, adConfig);
    // interstitial ads on startup
    if (!premiumManager.isPurchased() && (adConfig!=null && adConfig.isShowInterstitial())){
      // Startup interstitial; its close callback is empty, so nothing follows it.
      InterstitialAdManager.getInstance().showInterstitial(ResetNoopAdListener.INSTANCE);
    }

  }
  /**
   * Empty body; ResetNoopAdListener calls it after the startup interstitial closes.
   */
  public static void doNothing(){

  }

  /**
   * Smileys 0 to 2 open a feedback email, and 3 or 4 open the app's store link. With no link, or
   * any other value, it returns before setReviewed, so the rating stays offered.
   */
  public void onSmileySelected(int smiley, boolean reselected) {
    switch (smiley) {
      case 0:
      case 1:
      case 2:
        FileActions
            .sendEmail(this, "Feedback Photo Recovery - Restore Image App",
                getResources().getString(R.string.choose_email));
        break;
      case 3:
      case 4:
        if (adConfig == null || TextUtils.isEmpty(adConfig.getAppPackageName())) {
          return;
        }
        FileActions.openUrl(this, adConfig.getAppPackageName());
        break;
      default:
        return;
    }
    // Reached only through a break. Once it is set, showExitDialog sees isReviewed true and leaves
    // out the rating view; for example, smiley 1 sends feedback and sets it, while smiley 3 with
    // an empty package name does not.
    premiumManager.setReviewed(true);
  }


}
