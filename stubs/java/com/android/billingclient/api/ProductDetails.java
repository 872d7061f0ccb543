// Stand-in for Google Play Billing's ProductDetails, not the real SDK: a listed product's id and
// its one-time offer's formatted price, as BillingClient.queryProductDetailsAsync answers them.
package com.android.billingclient.api;

public class ProductDetails {
    private final String iProductId;
    private final OneTimePurchaseOfferDetails iOneTimePurchaseOfferDetails;

    ProductDetails(String aProductId, String aFormattedPrice) {
        iProductId = aProductId;
        iOneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(aFormattedPrice);
    }

    public String getProductId() {
        return iProductId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return iOneTimePurchaseOfferDetails;
    }

    public static class OneTimePurchaseOfferDetails {
        private final String iFormattedPrice;

        OneTimePurchaseOfferDetails(String aFormattedPrice) {
            iFormattedPrice = aFormattedPrice;
        }

        /** The price as shown to the player, e.g. "$0.99". */
        public String getFormattedPrice() {
            return iFormattedPrice;
        }
    }
}
