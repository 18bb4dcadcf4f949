/*
 * Supplies a PreferenceStore for injection by passing a Context from its provider to
 * NetworkModule.provideLocalDataSource and rejecting a null result. The factory holds only the
 * module and the context provider, so separate get() calls share nothing but those two.
 */
package com.ralmerex.photorecovery.di;

import android.content.Context;

import com.ralmerex.photorecovery.local.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() fetches a Context and runs provideLocalDataSource again, including its setup call.
 */
public final class LocalDataSourceFactory implements Factory<PreferenceStore> {
    private final NetworkModule module;
    /**
     * Queried once per get(), before the module method runs.
     */
    private final Provider<Context> contextProvider;

    public LocalDataSourceFactory(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Same as calling the constructor; the returned factory caches no store.
     */
    public static Factory<PreferenceStore> create(NetworkModule module, Provider<Context> contextProvider) {
        return new LocalDataSourceFactory(module, contextProvider);
    }

    @Override
    public PreferenceStore get() {
        PreferenceStore result = module.provideLocalDataSource(contextProvider.get());
        // Null from the module fails fast with a NullPointerException.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return result;
        }
    }
}
