/*
 * Opens the share screen with a photo passed as a File extra and checks each target. An installed
 * app gets an ACTION_SEND aimed at its package, an app that is not installed gives a toast naming
 * it, and the home button goes back to the main screen. Only the Facebook package is installed, so
 * Instagram takes the not-installed path.
 */
package com.ralmerex.photorecovery.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralmerex.photorecovery.AppTest;
import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.ui.main.MainActivity;
import com.ralmerex.photorecovery.utils.StoragePaths;
import com.recovery.delete.photos.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ShareTest extends AppTest {

    @Test
    public void sendsTheFileToAnInstalledAppOrSaysItIsMissing() throws Exception {
        File photo = photo(new File(StoragePaths.APP_FOLDER_PATH, "a_1.png"), "png", 1_000L);
        install("com.facebook.katana");
        Intent intent = new Intent(MyApplication.getInstance(), ShareActivity.class).putExtra("file", photo);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // The path line shows the photo's absolute path through the string_path format.
        assertEquals(share.getString(R.string.string_path, photo.getAbsolutePath()), share.tvPath.getText().toString());

        click(share.findViewById(R.id.llShareFacebook));
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.facebook.katana", sent.getPackage());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));

        click(share.findViewById(R.id.llShareInstagram));
        // The toast formats notify_install_app with the instagram label.
        assertEquals(String.format(share.getString(R.string.notify_install_app), share.getString(R.string.instagram)),
                ShadowToast.getTextOfLatestToast());

        click(share.findViewById(R.id.ivHomeShare));
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Masking tests just this one flag, so any other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
