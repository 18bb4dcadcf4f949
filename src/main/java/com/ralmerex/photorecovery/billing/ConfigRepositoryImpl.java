/*
 * Implements ConfigRepository by passing remote fetches to a ConfigSource and all storage to a
 * PreferenceStore. Saving a config also records the current time, and isExpired compares against
 * that time using a 12-hour window.
 */
package com.ralmerex.photorecovery.billing;

import com.blankj.utilcode.util.TimeUtils;

import com.ralmerex.photorecovery.local.PreferenceStore;
import com.ralmerex.photorecovery.data.network.ConfigSource;
import com.ralmerex.photorecovery.data.network.config.AppConfig;

import io.reactivex.rxjava3.core.Observable;

public class ConfigRepositoryImpl implements ConfigRepository{

    private ConfigSource network;
    private PreferenceStore prefs;

    public ConfigRepositoryImpl(ConfigSource network, PreferenceStore prefs) {
        this.network = network;
        this.prefs = prefs;
    }

    @Override
    public Observable<AppConfig> fetchConfig() {
        // Fetching stores nothing; only a later saveConfig call with the result resets the expiry
        // clock.
        return network.fetchConfig();
    }

    @Override
    public void saveConfig(AppConfig appConfig) {
        // The config and its timestamp are written together, so isExpired measures age from the
        // last save.
        prefs.saveConfig(appConfig);
        prefs.saveTime(TimeUtils.getNowMills());
    }

    @Override
    public void setPurchased(boolean purchased) {
        prefs.setPurchased(purchased);
    }

    @Override
    public void setReviewed(boolean reviewed) {
        prefs.setReviewed(reviewed);
    }

    @Override
    public boolean isPurchased() {
        return prefs.isPurchased();
    }

    @Override
    public boolean isReviewed() {
        return prefs.isReviewed();
    }

    @Override
    public boolean isExpired() {
        long time = prefs.getTime();
        long fullTime = TimeUtils.getNowMills();
        // 12 * 60 * 60 * 1000 = 43,200,000 ms, or 12 hours; this int product fits without overflow
        // before it is widened to long.
        long mili = 12 * 60 * 60 * 1000;

        // The comparison is strict, so a config saved exactly 12 hours ago still counts as fresh.
        return (fullTime - time) > mili;
    }

    @Override
    public AppConfig getConfig() {
        return prefs.getConfig();
    }
}
