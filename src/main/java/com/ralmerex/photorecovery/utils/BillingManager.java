/*
 * Wraps one Play Billing client for the app's three subscription SKUs and reports changes over
 * EventBus. startBillingConnection must run first: it injects the purchase store, builds the
 * client and, once setup succeeds, calls syncSubscriptions and then querySkuDetails. Purchase
 * state is written to the injected ConfigRepository and announced with an UPDATE_PURCHASE message.
 * Fetched prices land in skuDetailsList, sorted by price, and are announced with UPDATE_SKU_LIST.
 * Every other public method does nothing while billingClient is still null.
 */
package com.ralmerex.photorecovery.utils;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.billing.ConfigRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BillingManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static BillingManager instance;

    /**
     * Null until startBillingConnection runs; each public method checks it and otherwise returns
     * without doing anything.
     */
    private com.android.billingclient.api.BillingClient billingClient;

    /**
     * Subscription product ids, all sent in one querySkuDetails request.
     */
    private List<String> skuIds = Arrays.asList("download_1_year",
            "download_1_month",
            "download_1_week");

    /**
     * Null until the first successful SKU query, then replaced wholesale by a sorted copy, so
     * callers may still see null.
     */
    public ArrayList<com.android.billingclient.api.SkuDetails> skuDetailsList;

    /**
     * Set by BillingManagerInjector at the start of startBillingConnection; the sync and the
     * purchases listener write to it, so they rely on that injection having run.
     */
    ConfigRepository purchaseStore;

    private BillingManager() {
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Reads the purchases the billing client holds for type subs in one synchronous call. A
     * non-empty list marks the user purchased; an empty or null list marks not purchased. Both
     * branches post UPDATE_PURCHASE, so subscribers refresh either way. Example: one active
     * subscription gives size 1 and setPurchased(true).
     */
    public void syncSubscriptions() {
        if (billingClient != null) {
            com.android.billingclient.api.Purchase.PurchasesResult purchasesResult;
            purchasesResult = billingClient.queryPurchases("subs");

            if (purchasesResult.getPurchasesList() != null && purchasesResult.getPurchasesList().size() > 0) {

                purchaseStore.setPurchased(true);
                org.greenrobot.eventbus.EventBus.getDefault().post(new BusMessage("UPDATE_PURCHASE", null));

            } else {
                purchaseStore.setPurchased(false);
                org.greenrobot.eventbus.EventBus.getDefault().post(new BusMessage("UPDATE_PURCHASE", null));
            }
        }
    }

    /**
     * Hands the chosen SkuDetails to the billing flow; the outcome does not come back here but
     * arrives later in the purchases listener set in startBillingConnection.
     */
    public void launchPurchaseFlow(Activity activity, com.android.billingclient.api.SkuDetails skuDetails) {
        if (billingClient != null) {
            String skuId = skuIds.get(2);
            if (skuDetails != null) {
                skuDetails.getSku();
            }
            billingClient.launchBillingFlow(activity, com.android.billingclient.api.BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
        }
    }

    public void startBillingConnection(Context context) {
        // Injection comes first so that purchaseStore is set before any listener or sync can write
        // to it.
        MyApplication.getInstance().getAppComponent().inject(this);
        com.android.billingclient.api.BillingClient.Builder builder = com.android.billingclient.api.BillingClient.newBuilder(context);
        // Purchases listener: a non-empty list sets purchased and posts UPDATE_PURCHASE once per
        // purchase, without looking at the billing result code. A null or empty list changes
        // nothing.
        builder.setListener((billingResult, list) -> {
            if (list != null && list.size() > 0) {
                for (com.android.billingclient.api.Purchase skuDetails : list) {
                    String sku = skuDetails.toString();
                    LogUtils.d("onPurchasesUpdated = skuID: "+sku);
                    purchaseStore.setPurchased(true);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BusMessage("UPDATE_PURCHASE", null));
                }
            }
        });

        // The builder needs pending-purchase support enabled before build, or Play Billing refuses
        // to create the client.
        builder.enablePendingPurchases();
        billingClient = builder.build();
        // The connection is asynchronous, so the purchase sync and the SKU query wait for
        // onBillingSetupFinished.
        billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {

            @Override
            public void onBillingServiceDisconnected() {
                LogUtils.d("onBillingServiceDisconnected");
            }

            @Override
            public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                // Only response code 0 goes on to sync purchases and load prices; any other code
                // is only logged, which leaves skuDetailsList null.
                if (responseCode == 0) {
                    syncSubscriptions();
                    querySkuDetails();
                } else {
                    LogUtils.d("onBillingSetupFinished: NOT OK");
                }
            }
        });
    }

    /**
     * Asks for all three ids as subscriptions in one async call. On success the list is copied,
     * sorted cheapest first and announced with UPDATE_SKU_LIST. On failure only a log line is
     * written and the previous list stays.
     */
    public void querySkuDetails() {
        if (billingClient != null) {
            com.android.billingclient.api.SkuDetailsParams.Builder skuDetailsParamsBuilder =
                    com.android.billingclient.api.SkuDetailsParams.newBuilder();
            skuDetailsParamsBuilder.setSkusList(skuIds);
            skuDetailsParamsBuilder.setType("subs");
            billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(),
                new com.android.billingclient.api.SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult,
                                  List<com.android.billingclient.api.SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                            // Copied into an ArrayList so it can be sorted in place and handed out
                            // by getSkuDetails.
                            BillingManager.this.skuDetailsList = new ArrayList<>(skuDetailsList);
                            sortSkuDetails();
                            org.greenrobot.eventbus.EventBus.getDefault().post(new BusMessage("UPDATE_SKU_LIST", null));
                        } else {
                            LogUtils.d("onSkuDetailsResponse != OK");
                        }
                    }
                });

        }
    }

    /**
     * Returns the cached list at once. While it is still null, it starts a query and returns null,
     * so callers must wait for UPDATE_SKU_LIST and ask again.
     */
    public ArrayList<com.android.billingclient.api.SkuDetails> getSkuDetails() {
        if (skuDetailsList == null) {
            querySkuDetails();
        } else {
            LogUtils.d("skuDetailsList size: " + skuDetailsList.size());
        }

        return skuDetailsList;
    }

    /**
     * Orders by price in micros, lowest first; for example 990000 sorts before 4990000. It needs
     * skuDetailsList to be non-null.
     */
    public void sortSkuDetails() {
        Collections.sort(skuDetailsList, new Comparator<com.android.billingclient.api.SkuDetails>() {
            @Override
            public int compare(com.android.billingclient.api.SkuDetails details1, com.android.billingclient.api.SkuDetails details2) {
                return details1.getPriceAmountMicros() > details2.getPriceAmountMicros() ? 1 : -1;
            }
        });
    }
}
