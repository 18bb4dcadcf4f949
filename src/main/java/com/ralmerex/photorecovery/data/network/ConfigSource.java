package com.ralmerex.photorecovery.data.network;

import com.ralmerex.photorecovery.data.network.config.AppConfig;

import h.b.a.b.i_2;

/**
 * Source of the app config; RetrofitConfigSource supplies it through RetrofitService.
 */
public interface ConfigSource {
    i_2<AppConfig> fetchConfig();
}
