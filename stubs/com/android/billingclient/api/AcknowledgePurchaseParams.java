// Stand-in for Google Play Billing 7.1.1.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    String purchaseToken;

    public static AcknowledgePurchaseParams newBuilder() { return new AcknowledgePurchaseParams(); }

    public AcknowledgePurchaseParams setPurchaseToken(String purchaseToken) { this.purchaseToken = purchaseToken; return this; }

    /**
     * Unlike Play Billing, which rejects a missing purchase token, this build never checks it.
     */
    public AcknowledgePurchaseParams build() { return this; }
}
