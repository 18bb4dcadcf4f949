/*
 * Base class for the Robolectric tests. Before each test it serves a fresh copy of the test config
 * over a local HTTP server. It also resets process-wide statics that would otherwise leak between
 * tests in the same JVM, and empties one shared fake external storage directory. The static
 * helpers drive the main looper, find views by text, install fake packages, write small test
 * images and start the activity the app requested. Subclasses may change config before starting an
 * activity, because the dispatcher reads the field at request time.
 */
package com.ralmerex.photorecovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import com.blankj.utilcode.util.FileUtils;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Runs each test against a local config server that serves, at "download", the config document
 * in {@link #config}; the system property config.url points the app's Retrofit at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Created once, when the class loads, so every test in the run shares this temp directory;
     * startConfigServer empties it each time.
     */
    private static final Path STORAGE = storage();
    protected MockWebServer server;
    protected String config;

    @Before
    public void startConfigServer() throws IOException {
        // Reread from disk for every test, so one test's edits to config never carry over to the
        // next.
        config = new String(Files.readAllBytes(Paths.get("src/test/resources/config.json")), StandardCharsets.UTF_8);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Anything not under /download gets 404, so a request the app makes to an
                // unexpected path fails visibly instead of getting the config.
                return request.getPath().startsWith("/download")
                        ? new MockResponse().setBody(config) : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("config.url", server.url("/").toString());
        // Each test starts as a new process would: no bus subscribers, no click debounce pending.
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // -500 matches the starting value FileActions gives the field, so the first click of a
        // test is never counted as fast.
        setStatic(com.ralmerex.photorecovery.utils.FileActions.class, "lastClickTime", -500L);
        // One storage root for the whole run, as a device has, emptied before each test.
        FileUtils.deleteAllInDir(STORAGE.toFile());
        ShadowEnvironment.setExternalStorageDirectory(STORAGE);
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE);
    }

    /**
     * Reaches private statics by reflection; a renamed or missing field turns into an
     * AssertionError at setup instead of a silent no-op.
     */
    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Path storage() {
        try {
            return Files.createTempDirectory("storage");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopConfigServer() throws IOException {
        // Lets posted work (such as ButterKnife's click debounce reset) finish inside the test.
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    /**
     * Runs the main looper, its clock 20 ms on each turn, until the condition holds, waiting up to
     * ten seconds for background work.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // The ten-second limit is wall time, while the looper clock advances 20 ms per turn, so a
        // long wait for background threads also moves scheduled main-thread work forward.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is checked only after a turn, so idleUntil(() -> true) is a single
            // step: advance the clock 20 ms and run what falls due.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            try {
                // The real sleep gives background threads, such as network or disk work, time to
                // post their results before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks the view as a user would and lets the main looper run what the click posted. */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root that shows exactly this text, or null. */
    public static android.widget.TextView findText(android.view.View root, String text) {
        // Depth-first search in child order; the match is on exact text, so a partial or
        // differently cased string is not found.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Installs an app with this package on the device. */
    public static void install(String packageName) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        // Registers the package with the shadow package manager, so package lookups made through
        // the app find it as installed and enabled.
        shadowOf(MyApplication.getInstance().getPackageManager()).installPackage(info);
    }

    /** Writes a 40x30 image in the given format ("png", "jpg", "gif", "bmp") with that time. */
    public static File photo(File file, String format, long time) throws IOException {
        // The mkdirs result is ignored; if the folder cannot be made, ImageIO.write fails with an
        // IOException.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), format, file);
        // Tests use this time to check dates that the app reads from the file.
        file.setLastModified(time);
        return file;
    }

    /** Starts the activity the app asked for last, as a device would; null when it asked for none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext() {
        // getNextStartedActivity removes the intent it returns, so repeated calls never start the
        // same request twice.
        Intent intent = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        if (intent == null) return null;
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume, so its views exist when
            // it is returned.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
