/*
 * Wraps the Application so callers receive it as a Context; the same application instance is
 * returned on every call.
 */
package com.ralmerex.photorecovery.di;

import android.app.Application;
import android.content.Context;

public class AppContextProvider {
    private Application application;
    
    public AppContextProvider(Application application) {
        this.application = application;
    }

    public Context getContext() {
        return application;
    }
}
