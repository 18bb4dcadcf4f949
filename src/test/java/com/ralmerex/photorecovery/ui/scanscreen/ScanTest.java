/*
 * Tests the scan screen over external storage that @Before fills with photos dated January 2024,
 * March 2024 and forty days ahead, plus one in DCIM and a text file. scanned() builds the activity
 * and waits for the progress bar to go. By then the adapter holds a month header (type 0) followed
 * by that month's items (type 1), newest month first. The tests then drive filtering, a second
 * scan, recovery, deletion and sharing through the screen's buttons and dialogs, and check the
 * adapter, the app folder and the latest toast.
 */
package com.ralmerex.photorecovery.ui.scanscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ralmerex.photorecovery.AppTest;
import com.ralmerex.photorecovery.data.model.HeaderItem;
import com.ralmerex.photorecovery.data.model.Item;
import com.ralmerex.photorecovery.ui.filter.FilterFragment;
import com.ralmerex.photorecovery.ui.purchase.PurchaseActivity;
import com.ralmerex.photorecovery.utils.StoragePaths;
import com.recovery.delete.photos.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScanTest extends AppTest {

    /**
     * One day is 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private File root;
    private File a;
    private File b;
    private File c;

    @Before
    public void storage() throws Exception {
        root = Environment.getExternalStorageDirectory();
        a = photo(new File(root, "Old/a.jpg"), "jpg", new GregorianCalendar(2024, Calendar.JANUARY, 15).getTimeInMillis());
        b = photo(new File(root, "b.png"), "png", new GregorianCalendar(2024, Calendar.MARCH, 10).getTimeInMillis());
        // Forty days ahead puts c in a month after the current one, so a date range that ends now
        // leaves it out.
        c = photo(new File(root, "Later/c.gif"), "gif", System.currentTimeMillis() + 40 * DAY);
        photo(new File(root, "DCIM/d.jpg"), "jpg", System.currentTimeMillis());
        // Text bytes under a .txt name; try-with-resources closes the stream before any scan runs.
        try (FileOutputStream out = new FileOutputStream(new File(root, "notes.txt"))) {
            out.write("not a photo\n".getBytes());
        }
    }

    static ScanActivity scanned() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Scanning runs off the main thread, and the progress bar going away marks that the list
        // is ready.
        idleUntil(() -> scan.progressBar.getVisibility() == View.GONE);
        return scan;
    }

    static MediaFileAdapter.ItemViewHolder holder(ScanActivity scan, int position) {
        // Scrolling first makes the RecyclerView bind the row, since holders exist only for rows
        // that are laid out.
        scan.recyclerView.scrollToPosition(position);
        idleUntil(() -> scan.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return (MediaFileAdapter.ItemViewHolder) scan.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static File fileAt(ScanActivity scan, int position) {
        // The cast holds only at item positions (1, 3 and 5 here); the headers at 0, 2 and 4 are
        // HeaderItem.
        return ((Item) scan.adapter.getItem(position)).getFile();
    }

    @Test
    public void scanFindsPhotosGroupedByMonthNewestFirst() {
        ScanActivity scan = scanned();
        assertEquals(View.GONE, scan.layoutProgress.getVisibility());
        // c's month, c, March 2024, b, January 2024, a; the text file and DCIM are left out.
        assertEquals(6, scan.adapter.getItemCount());
        // Types alternate header and item because each month holds exactly one listed photo.
        int[] types = {0, 1, 0, 1, 0, 1};
        for (int i = 0; i < types.length; i++) assertEquals(types[i], scan.adapter.getItem(i).getType());
        assertEquals(c, fileAt(scan, 1));
        assertEquals(b, fileAt(scan, 3));
        assertEquals(a, fileAt(scan, 5));
        // A header's date is the first day of its month at local midnight, so b of March 10 falls
        // under March 1, 2024.
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 1).getTimeInMillis(), scan.adapter.getItem(2).getDate());
        // The count covers photos only: 3, with the three headers not counted.
        assertEquals("3 " + scan.getString(R.string.file_were_found), scan.tvCount.getText().toString());
    }

    @Test
    public void dateFilterKeepsItemsInRangeWithAMonthHeaderFirst() {
        ScanActivity scan = scanned();
        click(scan.btnFilter);
        // The filter opens as a DialogFragment, which is added later, so the test waits for it to
        // appear before taking its dialog.
        idleUntil(() -> !scan.getSupportFragmentManager().getFragments().isEmpty());
        Dialog filter = ((DialogFragment) scan.getSupportFragmentManager().getFragments().get(0)).getDialog();
        // Only an end bound (now): the photo dated next month leaves the list with its header.
        click(filter.findViewById(R.id.checkBoxMaxDate));
        click(filter.findViewById(R.id.tvOK));
        // Six rows become four: c and its month header both go.
        idleUntil(() -> scan.adapter.getItemCount() == 4);
        assertEquals(b, fileAt(scan, 1));

        // A start bound inside March drops March's header; one is put back in front.
        scan.presenter.filterByDate(new GregorianCalendar(2024, Calendar.MARCH, 5).getTimeInMillis(), System.currentTimeMillis());
        // Two rows remain: a header and b. a, in January, is before the start bound.
        idleUntil(() -> scan.adapter.getItemCount() == 2);
        assertTrue(scan.adapter.getItem(0) instanceof HeaderItem);
        assertEquals(b, fileAt(scan, 1));
    }

    @Test
    public void aFilterWithoutParametersClosesItself() {
        ScanActivity scan = scanned();
        // With null arguments, the fragment removes itself, so no fragment is left in the manager.
        FilterFragment.newInstance(null).show(scan.getSupportFragmentManager(), "");
        idleUntil(() -> true);
        assertTrue(scan.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aSecondScanListsThePhotosOnceMore() {
        ScanActivity scan = scanned();
        // The second scan's worker runs before startScan has kept its handle.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            scan.presenter.startScan(root);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        idleUntil(() -> true);
        // Still six rows with the same order, so the second scan replaces the list rather than
        // adding to it.
        assertEquals(6, scan.adapter.getItemCount());
        assertEquals(c, fileAt(scan, 1));
        assertEquals(a, fileAt(scan, 5));
    }

    @Test
    public void recoverCopiesTheSelectedPhotosAfterTheSubscriptionScreen() {
        ScanActivity scan = scanned();
        click(scan.btnRecover);
        // With nothing checked, recover does nothing but show select_photo.
        assertEquals(scan.getString(R.string.select_photo), ShadowToast.getTextOfLatestToast());

        // Position 3 is b, the March photo.
        click(holder(scan, 3).checkBox);
        click(scan.btnRecover);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // A free user with interstitials on passes the subscription screen first.
        Intent purchase = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("REWARD_ADS", purchase.getStringExtra("TYPE_ADS"));
        // Handing back RESULT_OK for the subscription screen lets the recovery carry on.
        shadowOf(scan).receiveResult(purchase, Activity.RESULT_OK, null);

        idleUntil(() -> scan.getString(R.string.recover_file_succes).equals(ShadowToast.getTextOfLatestToast()));
        File[] recovered = new File(StoragePaths.APP_FOLDER_PATH).listFiles();
        assertEquals(1, recovered.length);
        // The copy is named b_, then digits, then .png. An equal length shows the whole file was
        // copied.
        assertTrue(recovered[0].getName().matches("b_\\d+\\.png"));
        assertEquals(b.length(), recovered[0].length());
    }

    @Test
    public void deleteRemovesTheSelectedPhotosFromDiskAndList() {
        ScanActivity scan = scanned();
        // Position 5 is a, the January photo.
        click(holder(scan, 5).checkBox);
        click(scan.btnMore);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llDelete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Deletion finishes later, so the test waits for both the file and the row to go. The
        // count drops from 6 to 5.
        idleUntil(() -> !a.exists() && scan.adapter.getItemCount() == 5);
        assertTrue(b.exists());
        // The found-count text drops from 3 to 2.
        assertEquals("2 " + scan.getString(R.string.file_were_found), scan.tvCount.getText().toString());
    }

    @Test
    public void longPressOptionShareCopiesThePhotoThenShares() {
        ScanActivity scan = scanned();
        // The long press is on b, the row at position 3.
        holder(scan, 3).itemView.performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llShareFile));
        // Sharing sends a chooser that wraps an ACTION_SEND.
        Intent chooser = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(shared);
        // The last segment of the shared uri is the name of a copy of b made in the app folder, so
        // that copy must exist.
        File copy = new File(StoragePaths.APP_FOLDER_PATH, shared.getLastPathSegment());
        assertTrue(copy.getName().matches("b_\\d+\\.png"));
        assertTrue(copy.exists());
    }
}
