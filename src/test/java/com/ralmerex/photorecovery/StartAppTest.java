/*
 * Starts the app from its launcher entry and follows each activity start the app requests, like a
 * device would, until nothing new starts. It then checks the path was splash then purchase, and
 * that the config fetch saved a fresh config. Finally it plays back the purchase screen's OK
 * result to the splash to reach the main screen. A second test checks that the app's crash handler
 * passes crashes on to the handler that was installed before it.
 */
package com.ralmerex.photorecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.ui.main.MainActivity;
import com.ralmerex.photorecovery.ui.purchase.PurchaseActivity;
import com.ralmerex.photorecovery.ui.splash.AppRepository;
import com.ralmerex.photorecovery.ui.splash.SplashActivity;
import com.recovery.delete.photos.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: starts the app from the manifest's launcher activity and, as a
 * device would, starts each activity the app asks for, printing each screen it reaches.
 */
public class StartAppTest extends AppTest {

    @Test
    public void startsFromTheLauncherAndReachesTheSubscriptionScreen() throws Exception {
        assertNotNull(MyApplication.getInstance().getAppComponent());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(MyApplication.getInstance().getPackageName());
        // Resolves the launcher activity the way the platform would, so the test follows the
        // manifest rather than a hard-coded class.
        ResolveInfo info = MyApplication.getInstance().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Activity screen = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class)).setup().get();
        // The splash shows its own layout.
        assertNotNull(findText(screen.getWindow().getDecorView(), screen.getString(R.string.app_name)));
        List<Activity> screens = new ArrayList<>();
        while (screen != null) {
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            screens.add(screen);
            // Each screen gets up to eight seconds to ask for the next one; the loop ends only
            // after a screen goes eight seconds with no start, so the test always waits at least
            // that long at the end.
            long end = System.currentTimeMillis() + 8_000;
            screen = null;
            while (screen == null && System.currentTimeMillis() < end) {
                // A single 20 ms looper step (see idleUntil), followed by a 100 ms real sleep so
                // background work can finish.
                idleUntil(() -> true);
                Thread.sleep(100);
                screen = startNext();
            }
        }
        assertEquals(2, screens.size());
        Activity splash = screens.get(0);
        Activity purchase = screens.get(1);
        assertTrue(splash instanceof SplashActivity);
        assertTrue(purchase instanceof PurchaseActivity);
        assertEquals("INTERSTITIAL_ADS", purchase.getIntent().getStringExtra("TYPE_ADS"));
        // substring(0, 9) is exactly "/download", so a query string after the path does not
        // matter; takeRequest returns the first request the server recorded.
        assertEquals("/download", server.takeRequest().getPath().substring(0, 9));
        // The fetched config was saved with its time.
        ConfigRepository saved = AppRepository.get();
        // Three trial days is the value in the test config.json, so this proves the saved config
        // is the one that was served.
        assertEquals(3, saved.getConfig().getTrialDay());
        assertFalse(saved.isExpired());

        // Keeping the free version returns RESULT_OK: the splash opens the main screen and ends.
        click(purchase.findViewById(R.id.lnKeep));
        assertEquals(Activity.RESULT_OK, shadowOf(purchase).getResultCode());
        // receiveResult finds the splash's startActivityForResult call with this intent and
        // delivers RESULT_OK with that request code.
        shadowOf(splash).receiveResult(purchase.getIntent(), Activity.RESULT_OK, null);
        assertTrue(startNext() instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aCrashStillReachesTheSystemHandler() {
        Thread.UncaughtExceptionHandler system = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> reached = new ArrayList<>();
        // A recorder is installed before onCreate, so the handler the app installs there sees the
        // recorder as the previous default handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> reached.add(throwable));
        try {
            MyApplication.getInstance().onCreate();
            RuntimeException crash = new RuntimeException();
            // Calls whatever default handler is current after onCreate; the crash must arrive
            // exactly once at the recorder, proving the app passes crashes on.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(Collections.singletonList(crash), reached);
        } finally {
            // Restores the JVM's handler so later tests are not affected by the recorder.
            Thread.setDefaultUncaughtExceptionHandler(system);
        }
    }
}
