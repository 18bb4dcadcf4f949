// Stand-in for Play Billing's BillingClient: a store that answers unpaid. It connects at once, has
// no purchases (unless a test adds one), lists known products from a small table of its own, and a
// purchase flow never completes.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    private static final List<Purchase> TEST_PURCHASES = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: makes a purchase of the given product exist. Nothing in the app calls it. */
    public static void addPurchaseForTest(String sku) {
        synchronized (TEST_PURCHASES) {
            TEST_PURCHASES.add(new Purchase(sku));
        }
    }

    /** For tests only: removes every purchase made by {@link #addPurchaseForTest(String)}. */
    public static void clearPurchasesForTest() {
        synchronized (TEST_PURCHASES) {
            TEST_PURCHASES.clear();
        }
    }

    /** Reports a finished setup (code 0) on the main thread. */
    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Always reports success. This stub never calls onBillingServiceDisconnected,
                // whereas the real client reports a lost connection to Play there.
                listener.onBillingSetupFinished(new BillingResult(BillingResult.OK));
            }
        });
    }

    /** The purchases made by tests, else an empty list. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        synchronized (TEST_PURCHASES) {
            return new Purchase.PurchasesResult(new ArrayList<>(TEST_PURCHASES));
        }
    }

    /** Returns code 0, but the flow never completes: the PurchasesUpdatedListener is never called. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResult.OK);
    }

    /** Answers on the main thread with code 0 and a SkuDetails for each known requested id. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        if (params.getSkusList() != null) {
            for (String sku : params.getSkusList()) {
                SkuDetails details = SkuDetails.forSku(sku);
                if (details != null) {
                    found.add(details);
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(new BillingResult(BillingResult.OK), found);
            }
        });
    }

    public static class Builder {

        Builder() {
        }

        /**
         * The listener is dropped, so no purchase update ever reaches the app. The real client
         * delivers purchase results to it.
         */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
