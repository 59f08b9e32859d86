package com.android.billingclient.api;

/** Stand-in for Google Play Billing 7.1.1 (see README.md); its builder is itself. */
public final class QueryPurchasesParams {
    String productType;

    public static QueryPurchasesParams newBuilder() { return new QueryPurchasesParams(); }

    public QueryPurchasesParams setProductType(String productType) { this.productType = productType; return this; }

    public QueryPurchasesParams build() { return this; }
}
