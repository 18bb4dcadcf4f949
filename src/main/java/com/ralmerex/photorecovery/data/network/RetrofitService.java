/*
 * Retrofit declaration of one GET request to the "download" path relative to the client's base
 * URL, whose response is parsed into AppConfig.
 */
package com.ralmerex.photorecovery.data.network;

import com.ralmerex.photorecovery.data.network.config.AppConfig;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetrofitService {

    /**
     * resid is marked encoded, so Retrofit places it in the URL as given rather than
     * percent-encoding it. cid and authkey are encoded normally.
     */
    @GET("download")
    Observable<AppConfig> getConfig(@Query("cid") String cid,
                                   @Query(value = "resid", encoded = true) String resid,
                                   @Query("authkey") String authkey);
}
