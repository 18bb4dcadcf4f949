/*
 * Tests for the main screen: the subscription gate and permission flow in front of scanning, the
 * rate dialog, the exit dialog, and the promotion dialog built from the served config. main()
 * waits for the config-driven setup before returning. scanThroughTheGate replays the purchase
 * screen's OK result, the way the splash flow does. Permissions are granted or denied through
 * Robolectric's shadows, and Dexter's own activity is started by hand when it appears. Promotion
 * dialogs are found among all shown dialogs by their app list view.
 */
package com.ralmerex.photorecovery.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hsalf.smilerating.SmileRating;
import com.karumi.dexter.DexterActivity;
import com.ralmerex.photorecovery.AppTest;
import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.ui.purchase.PurchaseActivity;
import com.ralmerex.photorecovery.ui.scanscreen.ScanActivity;
import com.ralmerex.photorecovery.ui.splash.AppRepository;
import com.recovery.delete.photos.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class MainTest extends AppTest {

    /**
     * Both storage permissions are granted together; one without the other would not be a fully
     * granted state.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // adConfig is set only once the config has been loaded, so tests that look at
        // config-driven dialogs wait on it.
        idleUntil(() -> main.adConfig != null && main.findViewById(R.id.btn_scan) != null);
        return main;
    }

    /** Passes the subscription gate of the scan button with RESULT_OK; Dexter then asks for permissions. */
    private static void scanThroughTheGate(MainActivity main) {
        click(main.findViewById(R.id.btn_scan));
        ShadowActivity.IntentForResult gate = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PurchaseActivity.class.getName(), gate.intent.getComponent().getClassName());
        // The scan gate asks for a rewarded ad, while the splash asks for an interstitial (see
        // StartAppTest).
        assertEquals("REWARD_ADS", gate.intent.getStringExtra("TYPE_ADS"));
        shadowOf(main).receiveResult(gate.intent, Activity.RESULT_OK, null);
        // One 20 ms looper step lets the result handler start the permission request.
        idleUntil(() -> true);
    }

    @Test
    public void scanOpensAfterTheSubscriptionGateAndGrantedPermissions() {
        MainActivity main = main();
        shadowOf(MyApplication.getInstance()).grantPermissions(STORAGE);
        scanThroughTheGate(main);
        Activity next = startNext();
        // With the permissions already granted, Dexter may or may not start its own activity, so
        // both paths are accepted.
        if (next instanceof DexterActivity) {
            idleUntil(() -> true);
            next = startNext();
        }
        assertTrue(next instanceof ScanActivity);
    }

    @Test
    public void aDeniedPermissionShowsTheSettingsSnackbarAndOpensNothing() {
        MainActivity main = main();
        scanThroughTheGate(main);
        DexterActivity dexter = startNext();
        // Waits for Dexter's activity to request the permissions, then answers with a denial for
        // every one it asked for.
        idleUntil(() -> shadowOf(dexter).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        idleUntil(() -> findText(main.getWindow().getDecorView(), main.getString(R.string.all_permissions_denied_feedback)) != null);
        assertNotNull(findText(main.getWindow().getDecorView(), main.getString(R.string.permission_rationale_settings_button_text)));
        // The scan screen does not open.
        for (Intent started = shadowOf(main).getNextStartedActivity(); started != null; started = shadowOf(main).getNextStartedActivity()) {
            assertFalse(String.valueOf(started.getComponent()).contains(ScanActivity.class.getName()));
        }
    }

    @Test
    public void rateSmileysSendFeedbackOrOpenTheStorePage() {
        MainActivity main = main();
        click(main.findViewById(R.id.btn_rate));
        Dialog rate = ShadowDialog.getLatestDialog();
        SmileRating smiles = rate.findViewById(R.id.smileRating);
        // The smiley at child index 1 opens the feedback mail chooser, marks the app as reviewed
        // and leaves the dialog open.
        click(smiles.getChildAt(1));
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertTrue(AppRepository.get().isReviewed());
        assertTrue(rate.isShowing());

        // The smiley at index 4 opens this app's store page and closes the dialog.
        click(smiles.getChildAt(4));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=" + main.getPackageName()));
        assertFalse(rate.isShowing());
    }

    @Test
    public void backShowsTheExitDialogWithRatingUntilReviewed() {
        MainActivity main = main();
        main.onBackPressed();
        idleUntil(() -> main.exitDialog != null && main.exitDialog.isShowing());
        assertNotNull(main.exitDialog.findViewById(R.id.smileRating));
        assertEquals(main.getString(R.string.recommend_rate_app),
                ((TextView) main.exitDialog.findViewById(android.R.id.message)).getText().toString());
        // Before a review, the exit dialog also shows the rating smileys; the negative button
        // closes the dialog and keeps the app running.
        click(main.exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());

        // Once reviewed, the same back press shows only the plain exit message, and the positive
        // button finishes the screen.
        AppRepository.get().setReviewed(true);
        main.onBackPressed();
        idleUntil(() -> main.exitDialog.isShowing());
        assertNull(main.exitDialog.findViewById(R.id.smileRating));
        assertEquals(main.getString(R.string.message_exit_app),
                ((TextView) main.exitDialog.findViewById(android.R.id.message)).getText().toString());
        click(main.exitDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(main.isFinishing());
    }

    /** The promotion dialogs that are showing. */
    private static List<Dialog> promotionsShowing() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.recyclerViewAppList) != null) showing.add(dialog);
        }
        return showing;
    }

    @Test
    public void onePromotionListsTheAppsNotInstalledAndInstallsTheOneOnView() {
        // Of the three apps, com.example.installed is installed below before main starts, so the
        // list should hold only the other two, with Cleaner first.
        config = "{\"isShowPromotion\": true, \"isShowInterstitial\": false, \"App\": ["
                + "{\"name\": \"Installed\", \"package_name\": \"com.example.installed\"},"
                + "{\"name\": \"Cleaner\", \"description\": \"Frees space\", \"package_name\": \"com.example.cleaner\"},"
                + "{\"name\": \"Booster\", \"package_name\": \"com.example.booster\"}]}";
        install("com.example.installed");

        MainActivity main = main();
        assertEquals(1, promotionsShowing().size());
        Dialog promotion = promotionsShowing().get(0);
        RecyclerView apps = promotion.findViewById(R.id.recyclerViewAppList);
        assertEquals(2, apps.getAdapter().getItemCount());
        // Waits for the first card to bind its name before pressing install, so btnInstall acts on
        // Cleaner.
        idleUntil(() -> findText(apps, "Cleaner") != null);
        click(promotion.findViewById(R.id.btnInstall));
        // The install button opens the store page of whichever app is currently in view.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("details?id=com.example.cleaner"));

        // A swipe brings the next app into view; the previous one still peeks in at the side.
        apps.smoothScrollToPosition(1);
        LinearLayoutManager layout = (LinearLayoutManager) apps.getLayoutManager();
        // Waits for the scroll to stop with position 1 fully visible, so install now targets
        // Booster.
        idleUntil(() -> apps.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && layout.findLastCompletelyVisibleItemPosition() == 1);
        click(promotion.findViewById(R.id.btnInstall));
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("details?id=com.example.booster"));

        // Cancel closes the promotion and leaves main open; btnExit, used below, also finishes
        // main.
        click(promotion.findViewById(R.id.btnCancel));
        assertTrue(promotionsShowing().isEmpty());
        assertFalse(main.isFinishing());

        // The config is fresh now, so it reaches the next main screen at once.
        MainActivity again = main();
        assertEquals(1, promotionsShowing().size());
        click(promotionsShowing().get(0).findViewById(R.id.btnExit));
        assertTrue(promotionsShowing().isEmpty());
        assertTrue(again.isFinishing());
    }
}
