/*
 * Dagger factory whose get calls NetworkModule.provideRetrofit afresh each time, so every call
 * builds a new Retrofit and OkHttpClient; a null result is rejected with a NullPointerException.
 */
package com.ralmerex.photorecovery.di;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;

    public RetrofitFactory(NetworkModule module) {
        this.module = module;
    }

    public static Factory<Retrofit> create(NetworkModule module) {
        return new RetrofitFactory(module);
    }

    @Override
    public Retrofit get() {
        Retrofit result = module.provideRetrofit();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return result;
        }
    }
}
