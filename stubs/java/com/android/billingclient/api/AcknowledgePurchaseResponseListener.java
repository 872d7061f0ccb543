// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener, not the real SDK: it
// hears the answer to BillingClient.acknowledgePurchase.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult aBillingResult);
}
