/*
 * Gets the ConfigRepository by injecting a SplashActivity that is never started and reading its
 * premiumManager field. The test therefore holds the same object the component gives that screen.
 */
package com.ralmerex.photorecovery.ui.splash;

import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.billing.ConfigRepository;

/** The app's one ConfigRepository, as its component injects it into the screens. */
public final class AppRepository {
    public static ConfigRepository get() {
        SplashActivity splash = new SplashActivity();
        MyApplication.getInstance().getAppComponent().inject(splash);
        return splash.premiumManager;
    }
}
