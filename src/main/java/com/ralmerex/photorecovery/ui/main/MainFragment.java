/*
 * Home screen fragment; MainFragment_ViewBinding binds its views and routes every button click to
 * onViewClicked. The scan buttons send unpurchased users to PurchaseActivity for a result first,
 * then ask for storage permissions; the recovery button asks for them directly. Once both
 * permissions are granted, openScreenWithAd opens ScanActivity or MyRecoveryActivity, with an
 * interstitial before the latter for free users. initView reads the stored config once, and that
 * config gates native ads, rating and more-apps. An UPDATE_PURCHASE event on EventBus hides or
 * reloads the native ad.
 */
package com.ralmerex.photorecovery.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.LogUtils;
import com.hsalf.smilerating.SmileRating;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.multi.SnackbarOnAnyDeniedMultiplePermissionsListener;
import com.recovery.delete.photos.R;
import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseFragment;
import com.ralmerex.photorecovery.data.network.config.AppConfig;
import com.ralmerex.photorecovery.ui.myrecovery.MyRecoveryActivity;
import com.ralmerex.photorecovery.ui.purchase.PurchaseActivity;
import com.ralmerex.photorecovery.ui.scanscreen.ScanActivity;
import com.ralmerex.photorecovery.utils.AdUtils;
import com.ralmerex.photorecovery.utils.BusMessage;
import com.ralmerex.photorecovery.utils.DialogUtils;
import com.ralmerex.photorecovery.utils.FileActions;
import com.ralmerex.photorecovery.utils.InterstitialAdManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class MainFragment extends BaseFragment {

  /**
   * Request code that ties the PurchaseActivity launch to onActivityResult.
   */
  private static int scanRequestCode = 10001;
  RelativeLayout layoutNativeAds;
  View layoutContent;
  /**
   * Read from the stored config in initView; while null, native ads, the rate button and the
   * more-apps button do nothing.
   */
  private AppConfig adConfig = null;
  /**
   * Set by the rate button; the smiley handler dismisses it for ratings 3 and 4, and onDestroyView
   * dismisses it if it is still showing.
   */
  private AlertDialog rateDialog;

  ConfigRepository premiumManager;

  private void loadNativeAds() {
    // Needs an unpurchased app, a config and that config's native-ad flag.
    if (!premiumManager.isPurchased() && adConfig != null) {
      if (adConfig.isShowNativeAd()) {
        AdUtils.showNativeAd(getActivity(), layoutNativeAds);
      }
    }
  }

  static MainFragment newInstance() {
    return new MainFragment();
  }

  private void updateNativeAdsVisibility() {
    if (premiumManager.isPurchased()) {
      layoutNativeAds.setVisibility(View.GONE);
    } else {
      // Loads only while the layout is GONE, so a layout that is already visible is not reloaded
      // on each purchase event.
      if (layoutNativeAds.getVisibility() == View.GONE) {
        loadNativeAds();
      }
    }
  }

  private void onSmileySelected(int smiley, boolean reselected) {
    switch (smiley) {
      case 0:
      case 1:
      case 2:
        FileActions
            .sendEmail(getActivity(), "Feedback Photo Recovery - Restore Image App",
                getContext().getResources().getString(R.string.choose_email));
        // Low ratings mark the review done but leave rateDialog open, unlike ratings 3 and 4.
        premiumManager.setReviewed(true);
        break;
      case 3:
      case 4:
        // With no config or package name nothing happens and the dialog stays open; values outside
        // 0 to 4 are ignored. rateDialog is non-null here because the rating view is only built
        // after the rate button assigns it.
        if (adConfig != null && !TextUtils.isEmpty(adConfig.getAppPackageName())) {
          FileActions.openUrl(getActivity(), adConfig.getAppPackageName());
          premiumManager.setReviewed(true);
          rateDialog.dismiss();
        }
        break;
    }
  }

  /**
   * create rating view
   */
  private View createRatingView() {
    View dialogLayout = LayoutInflater.from(getActivity())
        .inflate(R.layout.content_exit_dialog, null);
    SmileRating smileRating = dialogLayout.findViewById(R.id.smileRating);
    smileRating.setOnSmileySelectionListener(this::onSmileySelected);
    return dialogLayout;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_main;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Example: PurchaseActivity finishes with RESULT_OK for request 10001, so permissions are
    // requested with isScan true; a cancel or any other code goes to the default handling and
    // nothing opens.
    if (resultCode == Activity.RESULT_OK && requestCode == scanRequestCode) {
      requestStoragePermissions(true);

    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void initView(View view, Bundle savedInstanceState) {
    // Undone in onDestroyView.
    EventBus.getDefault().register(this);
    // premiumManager is null until injection, and the next line reads it.
    MyApplication.getInstance().getAppComponent().inject(this);
    adConfig = premiumManager.getConfig();
    loadNativeAds();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dismissed here so the dialog does not outlive the fragment's view.
    if (rateDialog != null && rateDialog.isShowing()) {
      rateDialog.dismiss();
    }
    AdUtils.destroyNativeAd();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void onMessageEvent(BusMessage message) {
    if (message.type.equals("UPDATE_PURCHASE")) {
      updateNativeAdsVisibility();
    }
  }

  public void onViewClicked(View view) {

    switch (view.getId()) {

      case R.id.btn_scan_main:
      case R.id.btn_scan:
        // A tap is ignored while isFastClick reports true.
        if (!FileActions.isFastClick()) {
          if (!premiumManager.isPurchased()) {
            // Free users go through PurchaseActivity with the REWARD_ADS extra; onActivityResult
            // continues to the scan only on RESULT_OK.
            startActivityForResult(new Intent(getActivity(), PurchaseActivity.class).putExtra("TYPE_ADS", "REWARD_ADS"),
                scanRequestCode);
          } else {
            requestStoragePermissions(true);
          }
        }
        break;

      case R.id.btn_rate:
        // Needs a config with a package name and an attached activity, since the smiley handler
        // opens that package name.
        if (adConfig != null && !TextUtils.isEmpty(adConfig.getAppPackageName()) && getActivity() != null) {
          rateDialog = DialogUtils.showMessageDialog(getActivity(), getResources().getString(R.string.title_rate),
              getResources().getString(R.string.nothing), getResources().getString(R.string.close));
          // Sets the smiley rating view on the dialog; its handler may dismiss this dialog.
          rateDialog.setView(createRatingView());
          rateDialog.show();
        }
        break;

      case R.id.btn_more:
        // Acts only when the config names a publisher and the fragment is attached.
        if (adConfig != null && !TextUtils.isEmpty(adConfig.getPublisher()) && getActivity() != null) {
          FileActions.openMoreApps(getActivity(),"Example+Studio");
        }
        break;
      case R.id.btn_recovery:
        if (!FileActions.isFastClick()) {
          // false leads to MyRecoveryActivity once permissions are granted.
          requestStoragePermissions(false);
        }
        break;
    }
  }

  private void requestStoragePermissions(final boolean isScan) {
    // Shows a snackbar with a settings button when any permission is denied.
    final MultiplePermissionsListener snackBarMultiplePermissionsListener =
        SnackbarOnAnyDeniedMultiplePermissionsListener.Builder
            .with(layoutContent, R.string.all_permissions_denied_feedback)
            .withOpenSettingsButton(R.string.permission_rationale_settings_button_text)
            .build();
    final MultiplePermissionsListener compositePermissionsListener =
        new CompositeMultiplePermissionsListener(
            new MultiplePermissionsListener() {
              @Override
              public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Proceeds only when the denied list is empty, meaning both storage permissions
                // were granted; any denial is left to the snackbar listener.
                if (report.getDeniedPermissionResponses().size() <= 0) {
                  openScreenWithAd(isScan);
                }
              }

              @Override
              public void onPermissionRationaleShouldBeShown
                  (List<PermissionRequest> permissions, PermissionToken token) {
              }

            }
            , snackBarMultiplePermissionsListener
        );
    // Errors from the permission request are only logged, so no screen opens.
    final PermissionRequestErrorListener errorListener = (error) -> LogUtils
        .d("There was an storeError: " + error.toString());

    // Requests both storage permissions together; the composite listener passes the combined
    // report to both listeners above.
    Dexter.withActivity(getActivity())
        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        .withListener(compositePermissionsListener)
        .withErrorListener(errorListener)
        .check();
  }

  private void openScreen(boolean isScan) {
    com.blankj.utilcode.util.ActivityUtils.startActivity(
        isScan ? ScanActivity.class : MyRecoveryActivity.class);
  }

  private void openScreenWithAd(boolean isScan) {
    // Purchased users and scans open with no interstitial. In the other two branches isScan is
    // false, so MyRecoveryActivity opens, after the interstitial closes when the config enables
    // one.
    if (premiumManager.isPurchased() || isScan) {
      openScreen(isScan);
    } else if (adConfig!= null && adConfig.isShowInterstitial()){
      InterstitialAdManager.getInstance()
          .showInterstitial(() -> openScreen(false));
    } else {
      openScreen(false);
    }
  }


}
