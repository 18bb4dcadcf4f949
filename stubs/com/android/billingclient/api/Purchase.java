// Stand-in for Play Billing's Purchase: only tests make one (BillingClient.addPurchaseForTest).
package com.android.billingclient.api;

import java.util.List;

/**
 * Keeps only the product id, unlike Play Billing's Purchase, which parses purchase JSON.
 */
public class Purchase {

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase: " + sku;
    }

    public static class PurchasesResult {

        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
