// Stand-in for Google Play Billing's ConsumeParams, not the real SDK: it names the purchase token
// to consume.
package com.android.billingclient.api;

public class ConsumeParams {
    private final String iPurchaseToken;

    private ConsumeParams(String aPurchaseToken) {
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

        public ConsumeParams build() {
            return new ConsumeParams(iPurchaseToken);
        }
    }
}
