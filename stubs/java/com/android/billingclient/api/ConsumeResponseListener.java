// Stand-in for Google Play Billing's ConsumeResponseListener, not the real SDK: it hears the
// answer to BillingClient.consumeAsync.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult aBillingResult, String aPurchaseToken);
}
