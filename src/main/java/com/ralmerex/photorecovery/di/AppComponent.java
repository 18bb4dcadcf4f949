/*
 * Declares the graph's injection entry points: one inject overload for each activity, fragment and
 * helper that needs fields set, plus one for the application. DaggerAppComponent implements each
 * overload by handing the argument to an injector built for that type.
 */
package com.ralmerex.photorecovery.di;

import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.ui.imagedetail.ImageDetailActivity;
import com.ralmerex.photorecovery.ui.imagedetail.ImageDetailFragment;
import com.ralmerex.photorecovery.ui.info.InfoActivity;
import com.ralmerex.photorecovery.ui.info.InfoFragment;
import com.ralmerex.photorecovery.ui.main.MainActivity;
import com.ralmerex.photorecovery.ui.main.MainFragment;
import com.ralmerex.photorecovery.ui.myrecovery.MyRecoveryActivity;
import com.ralmerex.photorecovery.ui.purchase.PurchaseActivity;
import com.ralmerex.photorecovery.ui.scanscreen.ScanActivity;
import com.ralmerex.photorecovery.ui.share.ShareActivity;
import com.ralmerex.photorecovery.ui.splash.SplashActivity;
import com.ralmerex.photorecovery.utils.BillingManager;

public interface AppComponent {
    /**
     * The implementation applies a no-op injector here, so this call sets nothing on the
     * application.
     */
    void inject(MyApplication application);

    void inject(ImageDetailActivity imageDetailActivity);

    void inject(ImageDetailFragment imageDetailFragment);

    void inject(InfoActivity infoActivity);

    void inject(InfoFragment infoFragment);

    void inject(MainActivity mainActivity);

    void inject(MainFragment mainFragment);

    void inject(MyRecoveryActivity myRecoveryActivity);

    void inject(PurchaseActivity purchaseActivity);

    void inject(ScanActivity scanActivity);

    void inject(ShareActivity shareActivity);

    void inject(SplashActivity splashActivity);

    void inject(BillingManager billingManager);
}
