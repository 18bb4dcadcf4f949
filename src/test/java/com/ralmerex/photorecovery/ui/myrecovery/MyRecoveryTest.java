/*
 * Tests the screen that lists photos kept in the app's recovery folder, with the files written to
 * that folder before the activity is built so its first load finds them. Each test long-presses a
 * row to open its options dialog, then moves through the next dialogs, each taken from
 * ShadowDialog.getLatestDialog. It then checks the disk, the adapter and the latest toast. The
 * long-press helper waits for the row to be bound first, because a RecyclerView has no holder for
 * a row until it is laid out.
 */
package com.ralmerex.photorecovery.ui.myrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ralmerex.photorecovery.AppTest;
import com.ralmerex.photorecovery.utils.StoragePaths;
import com.recovery.delete.photos.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyRecoveryTest extends AppTest {

    /**
     * setup() runs create, start, resume and visible, so the list has loaded by the time the
     * activity is returned.
     */
    private static MyRecoveryActivity open() {
        return Robolectric.buildActivity(MyRecoveryActivity.class).setup().get();
    }

    private static void longPress(MyRecoveryActivity screen, int position) {
        // findViewHolderForAdapterPosition gives null until the row is laid out, so waiting here
        // keeps the next line from calling performLongClick on null.
        idleUntil(() -> screen.rvMyGallery.findViewHolderForAdapterPosition(position) != null);
        screen.rvMyGallery.findViewHolderForAdapterPosition(position).itemView.performLongClick();
    }

    @Test
    public void listsRecoveredPhotosAndRenamesOne() throws Exception {
        File folder = new File(StoragePaths.APP_FOLDER_PATH);
        photo(new File(folder, "a_1.png"), "png", 1_000L);
        photo(new File(folder, "b_2.jpg"), "jpg", 1_000L);
        photo(new File(folder, "c_3.gif"), "gif", 1_000L);
        MyRecoveryActivity screen = open();
        assertEquals(View.GONE, screen.llNoData.getVisibility());
        // Three files are written but only two are listed: the gif is not among them, and b_2.jpg
        // sits at position 0.
        assertEquals(2, screen.adapter.getItemCount());
        assertEquals("b_2.jpg", screen.adapter.getItem(0).getName());

        longPress(screen, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llRename));
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.edtName);
        // The rename field opens with the current name without its extension.
        assertEquals("b_2", name.getText().toString());
        name.setText("holiday");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnRename));
        // The renamed file is expected as holiday.png, and the old b_2.jpg must be gone from the
        // folder.
        assertTrue(new File(folder, "holiday.png").exists());
        assertFalse(new File(folder, "b_2.jpg").exists());
        assertEquals(screen.getString(R.string.rename_file_succes), ShadowToast.getTextOfLatestToast());
        // The adapter's item at position 0 now carries the new name, without a rescan.
        assertEquals("holiday.png", screen.adapter.getItem(0).getName());
    }

    @Test
    public void anInvalidNameKeepsRenameOff() throws Exception {
        photo(new File(StoragePaths.APP_FOLDER_PATH, "a_1.png"), "png", 1_000L);
        MyRecoveryActivity screen = open();
        longPress(screen, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llRename));
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.edtName);
        View rename = ShadowDialog.getLatestDialog().findViewById(R.id.btnRename);
        // A slash makes the name invalid: the button turns off and the field shows the
        // text_validate error.
        name.setText("a/b");
        assertFalse(rename.isEnabled());
        assertEquals(screen.getString(R.string.text_validate), name.getError().toString());
        // A name that is only a space also keeps the button off, while a plain word turns it back
        // on.
        name.setText(" ");
        assertFalse(rename.isEnabled());
        name.setText("trip");
        assertTrue(rename.isEnabled());
    }

    @Test
    public void deleteRemovesThePhotoAndShowsNoDataWhenNoneIsLeft() throws Exception {
        File photo = photo(new File(StoragePaths.APP_FOLDER_PATH, "a_1.png"), "png", 1_000L);
        MyRecoveryActivity screen = open();
        longPress(screen, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llDelete));
        // Delete first asks for confirmation in an AlertDialog, and only its positive button
        // removes the file.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(photo.exists());
        assertEquals(0, screen.adapter.getItemCount());
        // Once the last item is gone, the empty-state view is shown.
        assertEquals(View.VISIBLE, screen.llNoData.getVisibility());
        assertEquals(screen.getString(R.string.delete_file_succes), ShadowToast.getTextOfLatestToast());
    }
}
