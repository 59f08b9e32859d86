package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing 7.1.1 (see README.md). */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
