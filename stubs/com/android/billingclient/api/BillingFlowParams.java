// Stand-in for Play Billing's BillingFlowParams: the stand-in store never completes a purchase, so
// the product asked for is not kept.
package com.android.billingclient.api;

public class BillingFlowParams {

    BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
