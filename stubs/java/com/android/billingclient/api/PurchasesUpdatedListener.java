// Stand-in for Google Play Billing's PurchasesUpdatedListener, not the real SDK: it hears the
// outcome of BillingClient.launchBillingFlow.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult aBillingResult, List<Purchase> aPurchases);
}
