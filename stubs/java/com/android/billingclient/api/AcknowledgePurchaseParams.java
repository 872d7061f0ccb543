// Stand-in for Google Play Billing's AcknowledgePurchaseParams, not the real SDK: it names the
// purchase token to acknowledge.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    private final String iPurchaseToken;

    private AcknowledgePurchaseParams(String aPurchaseToken) {
        iPurchaseToken = aPurchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return iPurchaseToken;
    }

    public static class Builder {
        private String iPurchaseToken;

        public Builder setPurchaseToken(String aPurchaseToken) {
            iPurchaseToken = aPurchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(iPurchaseToken);
        }
    }
}
