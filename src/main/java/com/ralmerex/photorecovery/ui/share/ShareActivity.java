/*
 * Shows one image file full screen with its path, lets the user share it to a chosen app, and may
 * show a banner ad. initView injects dependencies, reads the File from the launching intent, loads
 * it into imageView with Glide and wires the zoom listener. onViewClicked handles the back, home
 * and share buttons that ShareActivity_ViewBinding attaches. The zoomed flag links two zoom
 * callbacks so that a pinch does not count as a tap.
 */
package com.ralmerex.photorecovery.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.recovery.delete.photos.R;
import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.base.BaseActivity;
import com.ralmerex.photorecovery.ui.customview.scaleimageview.ZoomLayout;
import com.ralmerex.photorecovery.ui.customview.scaleimageview.ZoomListener;
import com.ralmerex.photorecovery.ui.main.MainActivity;
import com.ralmerex.photorecovery.utils.AdsHelper;
import com.ralmerex.photorecovery.utils.FileActions;

import java.io.File;

import me.drakeet.support.toast.ToastCompat;

public class ShareActivity extends BaseActivity {
    ImageView imageView;
    ConfigRepository dataManager;
    LinearLayout layoutBannerAds;
    private File shareFile;
    TextView tvPath;
    ZoomLayout zoomLayout;
    /**
     * Set when a pinch ends and cleared by the next touch-up, so the touch-up that finishes a
     * pinch leaves the path label alone.
     */
    public boolean zoomed = false;

    /**
     * The banner appears only with a network connection, a loaded config whose banner flag is on,
     * and no purchase. The null check runs before isShowBanner, so a missing config just skips the
     * ad.
     */
    private void showBannerAdIfAllowed() {
        if (NetworkUtils.isConnected()
                && dataManager.getConfig() != null
                && dataManager.getConfig().isShowBanner()
                && !dataManager.isPurchased()) {
            AdsHelper.showBannerAd(this, layoutBannerAds);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before showBannerAdIfAllowed, which reads dataManager.
        MyApplication.getInstance().getAppComponent().inject(this);
        // The intent must carry a File under "file"; without it shareFile is null and the
        // getAbsolutePath call two lines down throws.
        shareFile = (File) getIntent().getSerializableExtra("file");
        Glide.with(this).load(shareFile).into(imageView);
        tvPath.setText(getString(R.string.string_path, shareFile.getAbsolutePath()));
        zoomLayout.setListener(new ZoomListener() {
            @Override
            public void onScaleEnd(float scale) {
                zoomed = true;
            }

            @Override
            public void onScaleChanged(float scale) {
            }

            @Override
            public void onScaleDelta(float delta) {
            }

            @Override
            public void onTouchUp() {
                // A plain tap toggles the path label between visible and gone, while the first
                // touch-up after a pinch only resets the flag. For example, a pinch and lift
                // leaves the label as it was, and a following tap hides it.
                if (zoomed) {
                    zoomed = false;
                } else if (tvPath.getVisibility() == View.VISIBLE)
                    tvPath.setVisibility(View.GONE);
                else tvPath.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTouchDown() {
            }
        });
        showBannerAdIfAllowed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBackShare:
                onBackPressed();
                break;
            case R.id.ivHomeShare:
                Intent intent = new Intent(this, MainActivity.class);
                // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
                // activities above it, this one included, are finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.llShareFacebook:
                // A false result from shareToApp shows the notify_install_app message filled with
                // that app's name. Each named-app button below repeats the same pattern with its
                // own package.
                if (!FileActions.shareToApp(this, "com.facebook.katana", shareFile)) {
                    ToastCompat.makeText(this, String.format(getString(R.string.notify_install_app), getString(R.string.facebook)), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llShareInstagram:
                if (!FileActions.shareToApp(this, "com.instagram.android", shareFile)) {
                    ToastCompat.makeText(this, String.format(getString(R.string.notify_install_app), getString(R.string.instagram)), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llShareWhatsapp:
                if (!FileActions.shareToApp(this, "com.whatsapp", shareFile)) {
                    ToastCompat.makeText(this, String.format(getString(R.string.notify_install_app), getString(R.string.whatsapp)), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llShareMessenger:
                if (!FileActions.shareToApp(this, "com.facebook.orca", shareFile)) {
                    ToastCompat.makeText(this, String.format(getString(R.string.notify_install_app), getString(R.string.messenger)), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llShareEmail:
                if (!FileActions.shareToApp(this, "com.google.android.gm", shareFile)) {
                    ToastCompat.makeText(this, String.format(getString(R.string.notify_install_app), getString(R.string.gmail)), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llShareMoreapp:
                // This button names no package and leaves the choice of app to
                // FileActions.shareFile.
                FileActions.shareFile(this, shareFile);
                break;
        }
    }
}
