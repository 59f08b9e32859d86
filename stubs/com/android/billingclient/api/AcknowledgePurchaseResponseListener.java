package com.android.billingclient.api;

/** Stand-in for Google Play Billing 7.1.1 (see README.md). */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
