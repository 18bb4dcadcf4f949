/*
 * Drives the subscription screen against the stub billing client in stubs, which always connects,
 * lists three plans from its own table and never completes a purchase flow. The only way to become
 * purchased here is a purchase the test adds before connecting. BillingManager is reached through
 * getInstance by both the screen and the tests, so a test can connect it and clear its
 * skuDetailsList. The screen is opened with a TYPE_ADS extra, and the result it sets on finishing
 * is read through the activity's shadow.
 */
package com.ralmerex.photorecovery.ui.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.ralmerex.photorecovery.AppTest;
import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.billing.ConfigRepository;
import com.ralmerex.photorecovery.data.network.config.AppConfig;
import com.ralmerex.photorecovery.ui.scanscreen.ScanActivity;
import com.ralmerex.photorecovery.ui.splash.AppRepository;
import com.ralmerex.photorecovery.utils.BillingManager;
import com.recovery.delete.photos.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PurchaseTest extends AppTest {

    private static PurchaseActivity open(String type) {
        // The TYPE_ADS extra is the only input the screen is given, and setup() runs its whole
        // start-up.
        Intent intent = new Intent(MyApplication.getInstance(), PurchaseActivity.class).putExtra("TYPE_ADS", type);
        return Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
    }

    private static void connectBilling() {
        // The stub answers the connection through a post to the main looper, so callers must idle
        // before the result is seen.
        BillingManager.getInstance().startBillingConnection(MyApplication.getInstance());
    }

    @Test
    public void plansArriveInPriceOrderAndKeepFreeReturnsOk() {
        connectBilling();
        idleUntil(() -> BillingManager.getInstance().skuDetailsList != null);
        // Clearing what the first connection loaded means the three plans the adapter ends up with
        // are the ones fetched for this screen.
        BillingManager.getInstance().skuDetailsList = null;
        // The screen asks for the plans; they come from the store after it opened.
        PurchaseActivity purchase = open("REWARD_ADS");
        idleUntil(() -> purchase.rclItemPurchase.getAdapter().getItemCount() == 3);
        PurchaseAdapter adapter = (PurchaseAdapter) purchase.rclItemPurchase.getAdapter();
        // The order follows the stub's prices: 1,990,000 micros for the week, 4,990,000 for the
        // month and 19,990,000 for the year.
        assertEquals("download_1_week", adapter.getItem(0).getSku());
        assertEquals("download_1_month", adapter.getItem(1).getSku());
        assertEquals("download_1_year", adapter.getItem(2).getSku());
        // The month plan is selected before any tap.
        assertEquals("download_1_month", adapter.getSelectedSku().getSku());
        idleUntil(() -> purchase.rclItemPurchase.findViewHolderForAdapterPosition(0) != null);
        PurchaseAdapter.MyViewHolder week = (PurchaseAdapter.MyViewHolder) purchase.rclItemPurchase.findViewHolderForAdapterPosition(0);
        // The row shows the stub's price string unchanged, with the weekly label.
        assertEquals(adapter.getItem(0).getPrice(), week.tvPrice.getText().toString());
        assertEquals(purchase.getString(R.string.weekly), week.tvTime.getText().toString());
        click(week.itemView);
        assertEquals("download_1_week", adapter.getSelectedSku().getSku());

        purchase.onBackPressed();
        // Back does not close the screen, so leaving it takes either a purchase or keep free.
        assertFalse(purchase.isFinishing());
        // Buying opens the store's flow, which never completes here: the screen stays, unpaid.
        click(purchase.tvBuy);
        assertFalse(purchase.isFinishing());
        assertFalse(AppRepository.get().isPurchased());

        click(purchase.findViewById(R.id.lnKeep));
        idleUntil(purchase::isFinishing);
        // With the default connectivity, keep free finishes with RESULT_OK. The offline test below
        // shows the other path.
        assertEquals(Activity.RESULT_OK, shadowOf(purchase).getResultCode());
    }

    @Test
    public void textsFollowTheTrialDays() {
        ConfigRepository repository = AppRepository.get();
        // The config must be saved before open, since the texts are read when the screen is
        // created. Three trial days gives both strings formatted with 3.
        repository.saveConfig(AppConfig.builder().setTrialDay(3).build());
        PurchaseActivity trial = open("INTERSTITIAL_ADS");
        assertEquals(trial.getString(R.string.start_with_trial, 3), trial.tvBuy.getText().toString());
        assertEquals(trial.getString(R.string.infor_subcription, 3), trial.inforSub.getText().toString());

        // Zero trial days switches to strings that carry no day count.
        repository.saveConfig(AppConfig.builder().setTrialDay(0).build());
        PurchaseActivity plain = open("INTERSTITIAL_ADS");
        assertEquals(plain.getString(R.string.subscribe), plain.tvBuy.getText().toString());
        assertEquals(plain.getString(R.string.infor_subcription_no_tried), plain.inforSub.getText().toString());
    }

    @Test
    public void keepFreeOfflineAsksForTheNetworkAndStays() {
        PurchaseActivity purchase = open("INTERSTITIAL_ADS");
        ConnectivityManager connectivity = (ConnectivityManager) purchase.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, keep free shows a toast and leaves the screen open.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(purchase.findViewById(R.id.lnKeep));
        // The utility toast shows its text in a view of its own.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        // The expected text is a literal, not a string resource, so it must match the shown text
        // exactly.
        assertEquals("Please check you wifi", toast.getText().toString());
        assertFalse(purchase.isFinishing());
    }

    @Test
    public void aPurchaseMadeByTheTestMarksTheUserPurchased() {
        // The scan screen is started first so that its purchase button can be watched. It later
        // turns GONE without the activity being rebuilt.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        PurchaseActivity purchase = open("REWARD_ADS");
        View scanPurchaseButton = scan.findViewById(R.id.btnPurchase);
        assertEquals(View.VISIBLE, scanPurchaseButton.getVisibility());
        // The purchase is added before connecting, so the query made after the connection finds
        // it. Because the stub's list is static, finally clears it so that later tests see no
        // purchase.
        BillingClient.addPurchaseForTest("download_1_month");
        try {
            connectBilling();
            idleUntil(purchase::isFinishing);
        } finally {
            BillingClient.clearPurchasesForTest();
        }
        assertTrue(AppRepository.get().isPurchased());
        assertEquals(Activity.RESULT_OK, shadowOf(purchase).getResultCode());
        // The purchase also reaches the scan screen that was already open, which hides its
        // purchase button.
        assertEquals(View.GONE, scanPurchaseButton.getVisibility());
    }
}
