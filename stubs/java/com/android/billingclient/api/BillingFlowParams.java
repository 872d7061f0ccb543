// Stand-in for Google Play Billing's BillingFlowParams, not the real SDK: it lists the products a
// billing flow is launched for.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    private final List<ProductDetailsParams> iProductDetailsParamsList;

    private BillingFlowParams(List<ProductDetailsParams> aProductDetailsParamsList) {
        iProductDetailsParamsList = aProductDetailsParamsList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<ProductDetailsParams> getProductDetailsParamsList() {
        return iProductDetailsParamsList;
    }

    public static class Builder {
        private List<ProductDetailsParams> iProductDetailsParamsList;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> aProductDetailsParamsList) {
            iProductDetailsParamsList = aProductDetailsParamsList;
            return this;
        }

        /**
         * This stub's build keeps any list, even null or empty, unlike Play Billing, which throws
         * when no product details are given.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(iProductDetailsParamsList);
        }
    }

    /** One product of the flow, given by the details the store answered for it. */
    public static class ProductDetailsParams {
        private final ProductDetails iProductDetails;

        private ProductDetailsParams(ProductDetails aProductDetails) {
            iProductDetails = aProductDetails;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public ProductDetails getProductDetails() {
            return iProductDetails;
        }

        public static class Builder {
            private ProductDetails iProductDetails;

            public Builder setProductDetails(ProductDetails aProductDetails) {
                iProductDetails = aProductDetails;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(iProductDetails);
            }
        }
    }
}
