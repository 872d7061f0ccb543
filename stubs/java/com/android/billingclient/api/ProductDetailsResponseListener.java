// Stand-in for Google Play Billing's ProductDetailsResponseListener, not the real SDK: it hears the
// answer to BillingClient.queryProductDetailsAsync.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult aBillingResult, List<ProductDetails> aProductDetailsList);
}
