/*
 * Contract for fetching config remotely, storing and reading it locally with a staleness check,
 * and keeping the purchased and reviewed flags.
 */
package com.ralmerex.photorecovery.billing;

import com.ralmerex.photorecovery.data.network.config.AppConfig;

import io.reactivex.rxjava3.core.Observable;

public interface ConfigRepository {

    Observable<AppConfig> fetchConfig();

    void saveConfig(AppConfig appConfig);
    void setPurchased(boolean purchased);
    void setReviewed(boolean reviewed);
    boolean isPurchased();
    boolean isReviewed();

    boolean isExpired();

    AppConfig getConfig();
}
