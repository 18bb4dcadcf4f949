/*
 * Persistence contract for the cached AppConfig, the time it was saved, and the purchased and
 * reviewed flags.
 */
package com.ralmerex.photorecovery.local;

import com.ralmerex.photorecovery.data.network.config.AppConfig;

public interface PreferenceStore {

    AppConfig getConfig();
    void saveTime(long time);
    void saveConfig(AppConfig appConfig);
    void setPurchased(boolean purchased);
    void setReviewed(boolean reviewed);
    boolean isPurchased();
    boolean isReviewed();
    long getTime();
}
