/*
 * Supplies the configuration by calling RetrofitService.getConfig with three values that are
 * decrypted at call time from constant strings.
 */
package com.ralmerex.photorecovery.data.network;

import com.ralmerex.photorecovery.data.network.config.AppConfig;
import com.ralmerex.photorecovery.utils.CryptoUtils;

import io.reactivex.rxjava3.core.Observable;

public class RetrofitConfigSource implements ConfigSource {

    private RetrofitService service;

    public RetrofitConfigSource(RetrofitService service) {
        this.service = service;
    }

    @Override
    public Observable<AppConfig> fetchConfig() {
        CryptoUtils.decrypt("=sPHvy7I5Zcxz+m+oOAPDtYlEUjUioUNo6Obnszao6tuCb/");
        CryptoUtils.decrypt("=cSokum8EXacAB7MfxnJqJTlEUjUioUNo6Obnszao6tuCb/");
        CryptoUtils.decrypt("==AUV71p90zsvVq8njWapotRdA5");
        // The decrypted values fill the cid, resid and authkey query parameters in that order, and
        // the service's Observable is returned as is.
        return service.getConfig(CryptoUtils.decrypt("=sPHvy7I5Zcxz+m+oOAPDtYlEUjUioUNo6Obnszao6tuCb/"),
                CryptoUtils.decrypt("=cSokum8EXacAB7MfxnJqJTlEUjUioUNo6Obnszao6tuCb/"),
                CryptoUtils.decrypt("==AUV71p90zsvVq8njWapotRdA5"));
    }
}
