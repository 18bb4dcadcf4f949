// Stand-in for Play Billing's BillingResult: a response code only.
package com.android.billingclient.api;

public class BillingResult {

    static final int OK = 0;

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
