// Stand-in for Google Play Billing's QueryPurchasesParams, not the real SDK: it asks for the owned
// purchases. The product type is accepted but not kept, as every product here is in-app.
package com.android.billingclient.api;

public class QueryPurchasesParams {
    private QueryPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setProductType(String aProductType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
