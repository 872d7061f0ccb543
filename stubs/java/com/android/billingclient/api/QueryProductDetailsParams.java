// Stand-in for Google Play Billing's QueryProductDetailsParams, not the real SDK: it lists the
// products whose details are asked for.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    private final List<Product> iProductList;

    private QueryProductDetailsParams(List<Product> aProductList) {
        iProductList = aProductList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<Product> getProductList() {
        return iProductList;
    }

    public static class Builder {
        private List<Product> iProductList;

        public Builder setProductList(List<Product> aProductList) {
            iProductList = aProductList;
            return this;
        }

        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(iProductList);
        }
    }

    /** One product asked for, by id. Its type is accepted but not kept: every product is in-app. */
    public static class Product {
        private final String iProductId;

        private Product(String aProductId) {
            iProductId = aProductId;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getProductId() {
            return iProductId;
        }

        public static class Builder {
            private String iProductId;

            public Builder setProductId(String aProductId) {
                iProductId = aProductId;
                return this;
            }

            public Builder setProductType(String aProductType) {
                return this;
            }

            public Product build() {
                return new Product(iProductId);
            }
        }
    }
}
