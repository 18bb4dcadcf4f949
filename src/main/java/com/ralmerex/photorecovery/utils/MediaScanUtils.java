/*
 * Asks Android's media scanner to index files so they appear in galleries. broadcastMediaScan
 * sends one scan intent for the external storage root. scanFile and scanFiles pass explicit paths
 * and run only below Android P.
 */
package com.ralmerex.photorecovery.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.LogUtils;

import java.util.List;

public class MediaScanUtils {
    public static void broadcastMediaScan(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String storagePath = String.valueOf(Environment.getExternalStorageDirectory());
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + storagePath));
            context.sendBroadcast(intent);
        }
    }

    public static void scanFile(Context context, String path) {
        // From Android P onward the call is skipped entirely; exceptions are logged and not
        // rethrown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try {
                MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
            } catch (Exception e) {
                LogUtils.d(e.getMessage());
            }
        }
    }

    public static void scanFiles(Context context, List<String> path) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try {
                // All paths go in one scanner request, with no MIME types and no completion
                // callback.
                MediaScannerConnection.scanFile(context, path.toArray(new String[path.size()]), null, null);
            } catch (Exception e) {
                LogUtils.d(e.getMessage());
            }
        }
    }
}
