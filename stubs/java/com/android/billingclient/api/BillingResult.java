// Stand-in for Google Play Billing's BillingResult, not the real SDK: it carries a response code.
package com.android.billingclient.api;

public class BillingResult {
    private final int iResponseCode;

    public BillingResult(int aResponseCode) {
        iResponseCode = aResponseCode;
    }

    /** One of BillingClient.BillingResponseCode. */
    public int getResponseCode() {
        return iResponseCode;
    }
}
