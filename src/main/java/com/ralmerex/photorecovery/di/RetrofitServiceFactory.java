/*
 * Dagger factory that builds a RetrofitService on each get. It first obtains a Retrofit from its
 * provider, then has NetworkModule.provideRetrofitService create the service from it. It keeps
 * only the module and provider it was constructed with, and a null from the module becomes a
 * NullPointerException rather than a null injection.
 */
package com.ralmerex.photorecovery.di;

import com.ralmerex.photorecovery.data.network.RetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitServiceFactory implements Factory<RetrofitService> {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RetrofitServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<RetrofitService> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new RetrofitServiceFactory(module, retrofitProvider);
    }

    @Override
    public RetrofitService get() {
        RetrofitService result = module.provideRetrofitService(retrofitProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return result;
        }
    }
}
