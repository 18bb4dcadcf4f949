package com.ralmerex.photorecovery.data.network;

import com.ralmerex.photorecovery.data.network.config.AppConfig;

import h.b.a.b.i_2;

import retrofit2.d.d_2;
import retrofit2.d.p;

public interface RetrofitService {

    /**
     * Parameters go in the order cid, resid, authkey; only resid is flagged encoded = true.
     */
    @d_2("download")
    i_2<AppConfig> getConfig(@p("cid") String cid,
                                   @p(value = "resid", encoded = true) String resid,
                                   @p("authkey") String authkey);
}
