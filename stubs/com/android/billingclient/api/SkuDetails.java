// Stand-in for Play Billing's SkuDetails: the stand-in store's own small table of products.
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;
    private final String price;
    private final long priceAmountMicros;
    private final String subscriptionPeriod;

    SkuDetails(String sku, String price, long priceAmountMicros, String subscriptionPeriod) {
        this.sku = sku;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    /** The table entry for a product id, or null for an id the stand-in store does not know. */
    static SkuDetails forSku(String sku) {
        if ("download_1_year".equals(sku)) {
            // The price is kept twice: once as text, and once in micros, with one unit equal to
            // 1,000,000 micros.
            return new SkuDetails(sku, "$19.99", 19990000L, "P1Y");
        } else if ("download_1_month".equals(sku)) {
            return new SkuDetails(sku, "$4.99", 4990000L, "P1M");
        } else if ("download_1_week".equals(sku)) {
            return new SkuDetails(sku, "$1.99", 1990000L, "P1W");
        }
        return null;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getSku() {
        return sku;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }
}
