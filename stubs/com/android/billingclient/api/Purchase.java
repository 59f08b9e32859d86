// Stand-in for Google Play Billing 7.1.1.
package com.android.billingclient.api;

import java.util.*;

public class Purchase {
    private final String orderId = "GPA." + UUID.randomUUID();
    private final long purchaseTime = System.currentTimeMillis();
    final ProductDetails productDetails;
    boolean acknowledged;

    Purchase(ProductDetails productDetails) { this.productDetails = productDetails; }

    public String getOrderId() { return orderId; }

    public List<String> getProducts() { return Collections.singletonList(productDetails.getProductId()); }

    public long getPurchaseTime() { return purchaseTime; }

    /**
     * Derived from the order id here; Play Billing issues its own opaque token.
     */
    public String getPurchaseToken() { return orderId + ".token"; }

    public boolean isAcknowledged() { return acknowledged; }
}
