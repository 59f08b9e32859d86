package com.android.billingclient.api;

/** Stand-in for Google Play Billing 7.1.1 (see README.md); its builder is itself. */
public final class PendingPurchasesParams {
    public static PendingPurchasesParams newBuilder() { return new PendingPurchasesParams(); }

    public PendingPurchasesParams enableOneTimeProducts() { return this; }

    public PendingPurchasesParams build() { return this; }
}
