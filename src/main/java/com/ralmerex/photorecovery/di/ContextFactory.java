/*
 * Dagger factory for the application Context: each get() asks the AppContextProvider module for
 * it. create() and the constructor build the same factory. A null from the module fails the get()
 * call.
 */
package com.ralmerex.photorecovery.di;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Asks the module for its context on every get(); DaggerAppComponent caches it.
 */
public final class ContextFactory implements Factory<Context> {
    private final AppContextProvider module;

    public ContextFactory(AppContextProvider module) {
        this.module = module;
    }

    public static Factory<Context> create(AppContextProvider module) {
        return new ContextFactory(module);
    }

    @Override
    public Context get() {
        Context result = module.getContext();
        // Null from the module fails fast with a NullPointerException.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return result;
        }
    }
}
