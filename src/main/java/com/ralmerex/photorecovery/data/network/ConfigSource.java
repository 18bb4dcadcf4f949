/*
 * Abstraction for obtaining the app configuration as an RxJava Observable.
 */
package com.ralmerex.photorecovery.data.network;

import com.ralmerex.photorecovery.data.network.config.AppConfig;

import io.reactivex.rxjava3.core.Observable;

public interface ConfigSource {
    Observable<AppConfig> fetchConfig();
}
