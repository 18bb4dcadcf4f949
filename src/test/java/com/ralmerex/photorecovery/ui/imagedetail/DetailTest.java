/*
 * Tests for the image detail and info screens. Each test starts from one 40x30 PNG in the shared
 * fake external storage. Recover and share are expected to copy that file into
 * StoragePaths.APP_FOLDER_PATH under a timestamped name. Delete is checked end to end from the
 * scan list: the detail screen closes and the list shrinks.
 */
package com.ralmerex.photorecovery.ui.imagedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmerex.photorecovery.AppTest;
import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.data.model.Item;
import com.ralmerex.photorecovery.ui.info.InfoActivity;
import com.ralmerex.photorecovery.ui.scanscreen.ScanActivity;
import com.ralmerex.photorecovery.utils.FileUtils;
import com.ralmerex.photorecovery.utils.StoragePaths;
import com.recovery.delete.photos.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DetailTest extends AppTest {

    private File photo;

    @Before
    public void aPhoto() throws Exception {
        // The fixed modification time lets the info test compare against a known date; the storage
        // root is the temp directory set up by AppTest.
        photo = photo(new File(Environment.getExternalStorageDirectory(), "Lost/sea.png"), "png", 1_700_000_000_000L);
    }

    private ImageDetailActivity detail() {
        Intent intent = new Intent(MyApplication.getInstance(), ImageDetailActivity.class)
                .putExtra("item", new Item.Builder().file(photo).build());
        return Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
    }

    @Test
    public void recoverCopiesThePhotoIntoTheAppFolder() {
        ImageDetailActivity detail = detail();
        click(detail.findViewById(R.id.btnRecover));
        // The recover button only asks first; the positive button of the confirmation dialog
        // starts the copy.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The app folder is empty at the start because AppTest clears the whole storage root
        // before each test, so exactly one file here means one copy.
        File[] recovered = new File(StoragePaths.APP_FOLDER_PATH).listFiles();
        assertEquals(1, recovered.length);
        // The copy keeps the base name and extension, with an underscore and a run of digits
        // inserted before the extension.
        assertTrue(recovered[0].getName().matches("sea_\\d+\\.png"));
        // Equal lengths confirm the bytes were copied in full, not just an empty file created.
        assertEquals(photo.length(), recovered[0].length());
        assertEquals(detail.getString(R.string.recover_file_succes), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recoverOfAPhotoGoneFromDiskClaimsNoSuccess() {
        ImageDetailActivity detail = detail();
        // The file is removed after the screen has opened, so the screen still holds an item whose
        // file no longer exists.
        assertTrue(photo.delete());
        click(detail.findViewById(R.id.btnRecover));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, new File(StoragePaths.APP_FOLDER_PATH).listFiles().length);
        // Robolectric returns null when no toast was shown, so this checks that no toast was shown
        // at all, not just that the success text is absent.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoShowsTheTimeNameAndResolution() {
        Intent intent = new Intent(MyApplication.getInstance(), InfoActivity.class)
                .putExtra("item", new Item.Builder().file(photo).build());
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        assertEquals(FileUtils.formatDate(photo.lastModified()), ((TextView) info.findViewById(R.id.tvTimeDetail)).getText().toString());
        String details = ((TextView) info.findViewById(R.id.tvMoreDetaill)).getText().toString();
        assertTrue(details, details.contains("sea.png"));
        // 40x30 are the pixel sizes that photo() writes, so the resolution must have been read
        // from the image itself.
        assertTrue(details, details.contains("40x30"));
        assertTrue(details, details.contains(photo.getAbsolutePath()));
    }

    @Test
    public void shareCopiesThePhotoBeforeSharingIt() {
        ImageDetailActivity detail = detail();
        click(detail.findViewById(R.id.btnShare));
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // The share chooser wraps the ACTION_SEND intent in EXTRA_INTENT; the last segment of its
        // stream URI is the copy's file name in the app folder.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        File copy = new File(StoragePaths.APP_FOLDER_PATH, shared.getLastPathSegment());
        assertTrue(copy.getName().matches("sea_\\d+\\.png"));
        assertEquals(photo.length(), copy.length());
    }

    @Test
    public void aPhotoOpenedFromTheScanListShowsAndDeleteClosesIt() {
        // Turning interstitials off before the scan screen fetches the config keeps an ad from
        // coming between the list and the detail screen.
        config = config.replace("\"isShowInterstitial\": true", "\"isShowInterstitial\": false");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Waits for the background scan to fill the list, then for the row at position 1 to be
        // laid out before clicking it.
        idleUntil(() -> scan.adapter.getItemCount() == 2);
        RecyclerView list = scan.findViewById(R.id.recyclerView);
        idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        ImageDetailActivity detail = startNext();
        // Waits until the detail screen's image has loaded before deleting it.
        idleUntil(() -> detail.photoView.getDrawable() != null);
        click(detail.findViewById(R.id.btnDelete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(detail.isFinishing());
        assertFalse(photo.exists());
        // The scan screen's list drops from two items to one, so deleting in the detail screen
        // updates the list that opened it.
        assertEquals(1, scan.adapter.getItemCount());
        assertEquals(scan.getString(R.string.delete_file_succes), ShadowToast.getTextOfLatestToast());
    }
}
