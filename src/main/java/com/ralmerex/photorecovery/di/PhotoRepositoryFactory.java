/*
 * Dagger factory that, on each get, pulls a ConfigSource and a PreferenceStore from their
 * providers and passes both to NetworkModule.providePhotoRepository to build a ConfigRepository.
 * The ConfigSource provider is read before the PreferenceStore provider because arguments are
 * evaluated left to right, so any side effects of building the source happen first. It caches
 * nothing, and a null result from the module raises a NullPointerException instead of being
 * returned.
 */
package com.ralmerex.photorecovery.di;

import com.ralmerex.photorecovery.data.network.ConfigSource;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.local.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoRepositoryFactory implements Factory<ConfigRepository> {
    private final NetworkModule module;
    private final Provider<ConfigSource> apiRepositoryProvider;
    private final Provider<PreferenceStore> localDataSourceProvider;

    public PhotoRepositoryFactory(NetworkModule module, Provider<ConfigSource> apiRepositoryProvider, Provider<PreferenceStore> localDataSourceProvider) {
        this.module = module;
        this.apiRepositoryProvider = apiRepositoryProvider;
        this.localDataSourceProvider = localDataSourceProvider;
    }

    public static Factory<ConfigRepository> create(NetworkModule module, Provider<ConfigSource> apiRepositoryProvider, Provider<PreferenceStore> localDataSourceProvider) {
        return new PhotoRepositoryFactory(module, apiRepositoryProvider, localDataSourceProvider);
    }

    @Override
    public ConfigRepository get() {
        ConfigRepository result = module.providePhotoRepository(apiRepositoryProvider.get(), localDataSourceProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return result;
        }
    }
}
