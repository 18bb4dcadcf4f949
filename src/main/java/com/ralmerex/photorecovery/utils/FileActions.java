/*
 * Static helpers that build and start intents for the screens, plus a shared click debounce. Store
 * links try a market: URI first and fall back to the web page. File sharing goes through
 * sendIntent, which wraps the file in a FileProvider content URI. isFastClick keeps its last
 * accepted time in a static field, so all callers share one debounce window.
 */
package com.ralmerex.photorecovery.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.recovery.delete.photos.R;

import java.io.File;

/**
 * Intents the screens fire: feedback mail, store pages, sharing a file; and a click debounce.
 */
public class FileActions {

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException unless a provider is declared
     * under this authority with a path that covers the shared file.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.hd.restoreimage.photorecovery.fileprovider";

    private static final long MIN_CLICK_INTERVAL = 500;

    /**
     * Starts below zero so that the first click is always accepted.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    public static void sendEmail(Activity activity, String subject, String chooserTitle) {
        // An ACTION_SENDTO intent with a mailto: URI limits the chooser to mail apps; no recipient
        // is set here.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    /**
     * Opens the app's store page, in the browser when no store app handles it.
     */
    public static void openUrl(Activity activity, String packageName) {
        openStore(activity, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public static void openMoreApps(Activity activity, String publisher) {
        openStore(activity, "market://search?q=pub:" + publisher,
                "https://play.google.com/store/search?q=pub:" + publisher);
    }

    public static void installApp(Activity activity, String packageName) {
        openUrl(activity, packageName);
    }

    /**
     * If the web URL has no handler either, the second ActivityNotFoundException is not caught and
     * reaches the caller.
     */
    private static void openStore(Activity activity, String marketUrl, String webUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }

    /**
     * Returns false, starting nothing, when the target app is not installed.
     */
    public static boolean shareToApp(Activity activity, String packageName, File file) {
        if (!AppUtils.isAppInstalled(packageName)) {
            return false;
        }
        // setPackage sends the intent straight to that app with no chooser.
        activity.startActivity(sendIntent(activity, file).setPackage(packageName));
        return true;
    }

    public static void shareFile(Activity activity, File file) {
        activity.startActivity(Intent.createChooser(sendIntent(activity, file), activity.getString(R.string.share_image)));
    }

    /**
     * Sends the file as an image through the app's FileProvider, with read access for the receiver.
     */
    private static Intent sendIntent(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file));
        // Without this flag the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * True when called again within 500 ms of the last accepted click; only an accepted click
     * resets the window.
     */
    public static boolean isFastClick() {
        // elapsedRealtime is used rather than wall time, so changing the clock cannot shift the
        // window.
        long now = SystemClock.elapsedRealtime();
        // Example: a click is accepted at 1000 ms; a call at 1300 gives 300 < 500 and returns
        // true; a call at 1500 gives 500, which is not less than 500, so it is accepted and
        // becomes the new start.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
