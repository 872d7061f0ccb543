// Stand-in for Google Play Billing's BillingClientStateListener, not the real SDK: it hears the
// answer to BillingClient.startConnection.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult aBillingResult);

    /** Never called by the stand-in BillingClient. */
    void onBillingServiceDisconnected();
}
