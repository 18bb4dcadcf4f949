/*
 * Holds the app folder path, a "Photo Recovery" folder under external storage, computed once when
 * the class loads.
 */
package com.ralmerex.photorecovery.utils;

import android.os.Environment;

public class StoragePaths {
    public final static String APP_FOLDER_PATH = Environment.getExternalStorageDirectory() + "/Photo Recovery";
}
