package com.ralmerex.photorecovery.billing;

import com.ralmerex.photorecovery.data.network.config.AppConfig;

import h.b.a.b.i_2;

public interface ConfigRepository {

    i_2<AppConfig> fetchConfig();

    void saveConfig(AppConfig appConfig);
    void setPurchased(boolean purchased);
    void setReviewed(boolean reviewed);
    boolean isPurchased();
    boolean isReviewed();

    /**
     * Judged against the time stored by saveConfig, not by fetchConfig.
     */
    boolean isExpired();

    AppConfig getConfig();
}
