/*
 * Provider methods that build the network and config stack. provideRetrofit makes the Retrofit
 * client, provideRetrofitService turns it into the RetrofitService interface, provideApiRepository
 * wraps that in a RetrofitConfigSource, and providePhotoRepository combines that source with a
 * PreferenceStore into a ConfigRepositoryImpl. Each method builds new objects per call and keeps
 * no state, and the factory classes beside it call the first four in that dependency order.
 */
package com.ralmerex.photorecovery.di;

import android.content.Context;

import com.ralmerex.photorecovery.data.network.ConfigSource;
import com.ralmerex.photorecovery.data.network.RetrofitConfigSource;
import com.ralmerex.photorecovery.data.network.RetrofitService;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.billing.ConfigRepositoryImpl;
import com.ralmerex.photorecovery.local.PreferenceStore;
import com.ralmerex.photorecovery.local.PreferenceStoreImpl;
import com.ralmerex.photorecovery.utils.CryptoUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class NetworkModule {

    public ConfigRepository providePhotoRepository(ConfigSource configSource, PreferenceStore dataSource) {
        return new ConfigRepositoryImpl(configSource, dataSource);
    }

    /**
     * The static call on the next line runs with the context on every provision, before the store
     * is built; the store itself is created without the context.
     */
    PreferenceStore provideLocalDataSource(Context context) {
        e.d.a.a.a(context, true);
        return new PreferenceStoreImpl();
    }

    public RetrofitService provideRetrofitService(Retrofit retrofit) {
        // Retrofit generates an implementation of the RetrofitService interface from its
        // annotations.
        return retrofit.create(RetrofitService.class);
    }

    public ConfigSource provideApiRepository(RetrofitService service) {
        return new RetrofitConfigSource(service);
    }

    public Retrofit provideRetrofit() {

        // The logging interceptor is configured but never attached to the client
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // The base URL is stored encoded and decoded on every build; the system property
        // config.url, when set, takes its place. Retrofit rejects a base URL that does not end
        // in '/'.
        String baseUrl = System.getProperty("config.url", CryptoUtils.decrypt("=8QpMA/e/FQzALv2swL3c4iD4v2cIYKY9eyTnItazptN/ua"));
        // Responses are parsed from JSON with Gson and returned as RxJava3 types.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());

        // A request that takes more than 15 seconds to connect, or waits more than 15 seconds
        // between reads, fails with a timeout error.
        OkHttpClient.Builder builderClient = new OkHttpClient.Builder();
        builderClient.readTimeout(15, TimeUnit.SECONDS);
        builderClient.connectTimeout(15, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = builderClient.build();
        builder.client(okHttpClient);

        return builder.build();
    }
}
