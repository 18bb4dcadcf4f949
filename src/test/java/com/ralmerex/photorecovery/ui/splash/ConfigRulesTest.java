/*
 * Each test builds a SplashPresenter by injecting a SplashActivity that is never started, and
 * attaches a view that only records the config it is shown. The tests set the stored config and
 * the saved fetch time through the repository and PreferenceStoreImpl. They then check what the
 * view received and how many requests reached the mock web server.
 */
package com.ralmerex.photorecovery.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralmerex.photorecovery.AppTest;
import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.data.network.config.AppConfig;
import com.ralmerex.photorecovery.local.PreferenceStoreImpl;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

/** The remote config rules the splash rests on: when it is fetched, and what the view gets. */
public class ConfigRulesTest extends AppTest {

    /**
     * The last config the attached view received; it stays null until the presenter shows one.
     */
    private final AtomicReference<AppConfig> shown = new AtomicReference<>();

    private SplashPresenter attachedPresenter() {
        SplashActivity splash = new SplashActivity();
        MyApplication.getInstance().getAppComponent().inject(splash);
        splash.presenter.attachView(shown::set);
        return splash.presenter;
    }

    @Test
    public void freshConfigIsUsedWithoutARequest() {
        SplashPresenter presenter = attachedPresenter();
        presenter.configRepository.saveConfig(AppConfig.builder().setTrialDay(7).build());
        presenter.loadConfig();
        assertEquals(7, shown.get().getTrialDay());
        // A config saved just before loadConfig is not expired, so it is shown at once and no
        // request is made.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void failedRequestGivesTheStoredConfig() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request fails with HTTP 500.
                return new MockResponse().setResponseCode(500);
            }
        });
        SplashPresenter presenter = attachedPresenter();
        presenter.configRepository.saveConfig(AppConfig.builder().setTrialDay(7).build());
        // A saved fetch time of 0 makes the config expired, so loadConfig makes one request, and
        // after the 500 the stored trial of 7 is what the view gets.
        new PreferenceStoreImpl().saveTime(0);
        presenter.loadConfig();
        // The fallback comes only after the request finishes, so the test waits for the view to
        // receive it.
        idleUntil(() -> shown.get() != null);
        assertEquals(7, shown.get().getTrialDay());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void freshInstallDefaultsAndTwelveHourExpiry() {
        ConfigRepository repository = attachedPresenter().configRepository;
        assertTrue(repository.getConfig().isShowInterstitial());
        assertFalse(repository.isReviewed());
        // On a fresh install, the config counts as expired and interstitials are on.
        assertTrue(repository.isExpired());
        PreferenceStoreImpl prefs = new PreferenceStoreImpl();
        // Twelve hours is 43,200,000 ms. A fetch one minute short of that is still fresh, while
        // one a second past it is expired.
        long twelveHours = 12 * 60 * 60 * 1000L;
        prefs.saveTime(System.currentTimeMillis() - twelveHours + 60_000);
        assertFalse(repository.isExpired());
        prefs.saveTime(System.currentTimeMillis() - twelveHours - 1_000);
        assertTrue(repository.isExpired());
    }
}
