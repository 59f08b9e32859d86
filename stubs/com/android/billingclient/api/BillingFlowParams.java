// Stand-in for Google Play Billing 7.1.1.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    List<ProductDetailsParams> productDetailsParamsList;

    public static BillingFlowParams newBuilder() { return new BillingFlowParams(); }

    public BillingFlowParams setProductDetailsParamsList(List<ProductDetailsParams> list) { productDetailsParamsList = list; return this; }

    public BillingFlowParams build() { return this; }

    public static final class ProductDetailsParams {
        ProductDetails productDetails;

        public static ProductDetailsParams newBuilder() { return new ProductDetailsParams(); }

        public ProductDetailsParams setProductDetails(ProductDetails productDetails) { this.productDetails = productDetails; return this; }

        /**
         * The offer token is ignored here, unlike Play Billing, which sends it with the purchase.
         */
        public ProductDetailsParams setOfferToken(String offerToken) { return this; }

        public ProductDetailsParams build() { return this; }
    }
}
