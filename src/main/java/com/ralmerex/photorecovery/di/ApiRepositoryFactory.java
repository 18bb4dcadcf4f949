/*
 * Dagger factory that produces a ConfigSource on each get by pulling a RetrofitService from its
 * provider and passing it to NetworkModule.provideApiRepository. It adds no caching of its own. A
 * null result from the module becomes a NullPointerException, since the provider method is not
 * marked nullable.
 */
package com.ralmerex.photorecovery.di;

import com.ralmerex.photorecovery.data.network.ConfigSource;
import com.ralmerex.photorecovery.data.network.RetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiRepositoryFactory implements Factory<ConfigSource> {
    private final NetworkModule module;
    private final Provider<RetrofitService> retrofitServiceProvider;

    public ApiRepositoryFactory(NetworkModule module, Provider<RetrofitService> retrofitServiceProvider) {
        this.module = module;
        this.retrofitServiceProvider = retrofitServiceProvider;
    }

    public static Factory<ConfigSource> create(NetworkModule module, Provider<RetrofitService> retrofitServiceProvider) {
        return new ApiRepositoryFactory(module, retrofitServiceProvider);
    }

    @Override
    public ConfigSource get() {
        ConfigSource result = module.provideApiRepository(retrofitServiceProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return result;
        }
    }
}
