package com.ralmerex.photorecovery;

import android.util.Log;

import com.blankj.utilcode.util.m_2;
import com.blankj.utilcode.util.x;
import com.ralmerex.photorecovery.data.network.config.AppConfig;
import com.ralmerex.photorecovery.di.AppComponent;
import com.ralmerex.photorecovery.di.DaggerAppComponent;
import com.ralmerex.photorecovery.di2.AppContextProvider;
import com.ralmerex.photorecovery.di2.NetworkModule;
import com.ralmerex.photorecovery.utils.CryptoUtils;
import com.ralmerex.photorecovery.utils.RewardedAdManager;

import d.o.b;

import h.b.a.e.e_2;

/**
 * Holds the one process-wide instance and the dependency component. Both stay null until onCreate
 * has run.
 */
public class MyApplication extends b {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    private AppComponent appComponent;

    private void initStub() {

    }

    private void initUtils() {

        x.a(this);
        m_2.d_2 config = m_2.e();

        config.b(false);
        config.a(false);
    }

    private void initComponent() {
        appComponent = DaggerAppComponent.builder()
                .setApplicationModule(new AppContextProvider(this))
                .setDataModule(new NetworkModule())
                .build();
        appComponent.inject(this);
    }


    private void initErrorHandler() {

        // Global error handler that ignores every error
        h.b.a.h.a.a(new e_2<Throwable>() {
            @Override
            public void a(Throwable throwable) throws Exception {
            }
        });
    }

    private void initCrashReporting() {
        h.a.a.a.c_2.a(this, new com.crashlytics.android.a());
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
          exception handler
         */
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {

                Log.e("AppError",  throwable.getMessage());
                throwable.printStackTrace();
            }
        });

        initUtils();
        initErrorHandler();
        initStub();
        // appComponent is null until this step; getAppComponent returns null before it.
        initComponent();
        initCrashReporting();

    }

    public void onConfigChanged(AppConfig inAppShare) {
    }
}
