/*
 * Sets up app-wide services once per process: it publishes itself through a static accessor, then
 * onCreate starts rewarded ads, runs a signature check, wraps the default crash handler,
 * configures logging utilities, installs the RxJava error handler, builds the dependency graph and
 * starts crash reporting. Other code reaches the graph through getInstance().getAppComponent(),
 * which returns null until initComponent has run inside onCreate.
 */
package com.ralmerex.photorecovery;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.ralmerex.photorecovery.data.network.config.AppConfig;
import com.ralmerex.photorecovery.di.AppComponent;
import com.ralmerex.photorecovery.di.DaggerAppComponent;
import com.ralmerex.photorecovery.di.AppContextProvider;
import com.ralmerex.photorecovery.di.NetworkModule;
import com.ralmerex.photorecovery.utils.CryptoUtils;
import com.ralmerex.photorecovery.utils.RewardedAdManager;

import androidx.multidex.MultiDexApplication;

import io.reactivex.rxjava3.functions.Consumer;

public class MyApplication extends MultiDexApplication {

    /**
     * Null until onCreate runs, then set before any other setup step, so code called from those
     * steps can already use getInstance.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    private AppComponent appComponent;

    private void initStub() {

    }

    private void initUtils() {

        // Utils.init has to come before the LogUtils config is read; with both switches off,
        // LogUtils prints nothing anywhere.
        Utils.init(this);
        LogUtils.Config config = LogUtils.getConfig();

        config.setLogSwitch(false);
        config.setConsoleSwitch(false);
    }

    private void initComponent() {
        // The graph is built around an AppContextProvider holding this application and a fresh
        // NetworkModule; inject(this) applies a no-op injector, so it sets no fields here.
        appComponent = DaggerAppComponent.builder()
                .setApplicationModule(new AppContextProvider(this))
                .setDataModule(new NetworkModule())
                .build();
        appComponent.inject(this);
    }


    private void initErrorHandler() {

        // Global error handler that ignores every error
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    private void initCrashReporting() {
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());
    }


    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RewardedAdManager.getInstance().init(this);

        CryptoUtils.verifyPackageSignature();

        /*
          exception handler: logs the crash, then hands it to the system's handler, which ends
          the process
         */
        final Thread.UncaughtExceptionHandler systemHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {

                // String.valueOf turns a null message into the text "null" instead of passing null
                // to Log.e.
                Log.e("AppError",  String.valueOf(throwable.getMessage()));
                throwable.printStackTrace();
                systemHandler.uncaughtException(thread, throwable);
            }
        });

        // Utilities and the Rx error handler are set up before the component is built, and crash
        // reporting comes last.
        initUtils();
        initErrorHandler();
        initStub();
        initComponent();
        initCrashReporting();

    }

    public void onConfigChanged(AppConfig appConfig) {
    }
}
