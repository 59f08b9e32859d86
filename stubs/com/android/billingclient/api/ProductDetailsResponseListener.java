package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing 7.1.1 (see README.md). */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
