/*
 * Implements PreferenceStore by passing fixed string keys to e.d.a.a.a(): "config" for the config,
 * "time" for its save time, and "IS_PURCHASED" and "IS_REVIEWED" for the flags. The class holds no
 * fields of its own.
 */
package com.ralmerex.photorecovery.local;

import com.blankj.utilcode.util.AppUtils;

import com.ralmerex.photorecovery.data.network.config.AppConfig;

public class PreferenceStoreImpl implements PreferenceStore {

    @Override
    public AppConfig getConfig() {
        // A default AppConfig is built on every call, with all three ad types on, the app name as
        // tagline, refresh interval 1 and trial day 0, and it is passed along with the key and
        // AppConfig.class.
        AppConfig appConfig = AppConfig.builder()
                .setShowBanner(true)
                .setShowInterstitial(true)
                .setShowNativeAd(true)
                .setTagline(AppUtils.getAppName())
                .setPublisher("Example's+Team")
                .setRefreshInterval(1)
                .setTrialDay(0)
                .build();
        return e.d.a.a.a().a("config", AppConfig.class, appConfig);
    }

    @Override
    public void saveTime(long time) {
        e.d.a.a.a().a("time", time);
    }

    @Override
    public void saveConfig(AppConfig appConfig) {
        e.d.a.a.a().a("config", appConfig);
    }

    @Override
    public void setPurchased(boolean purchased) {
        e.d.a.a.a().a("IS_PURCHASED", purchased);
    }

    @Override
    public void setReviewed(boolean reviewed) {
        e.d.a.a.a().a("IS_REVIEWED", reviewed);
    }

    @Override
    public boolean isPurchased() {
        return e.d.a.a.a().a("IS_PURCHASED", Boolean.class, Boolean.FALSE);
    }

    @Override
    public boolean isReviewed() {
        return e.d.a.a.a().a("IS_REVIEWED", Boolean.class);
    }

    @Override
    public long getTime() {
        return e.d.a.a.a().a("time", Long.class);
    }
}
