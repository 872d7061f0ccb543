// Stand-in for Google Play Billing's PurchasesResponseListener, not the real SDK: it hears the
// answer to BillingClient.queryPurchasesAsync.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult aBillingResult, List<Purchase> aPurchases);
}
