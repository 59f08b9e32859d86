/*
 * JSON view of a purchase: its order id as id, its first product id, and its purchase time as an
 * ISO-8601 UTC string.
 */
package io.sysatix.capacitorjs.plugins.purchases.classes.results;

import com.android.billingclient.api.Purchase;

import java.time.Instant;

public class Transaction extends NamedValueResult {

    public Transaction(Purchase purchase) {
        super("id", purchase.getOrderId());
        put("productId", purchase.getProducts().get(0));
        put("purchaseDate", Instant.ofEpochMilli(purchase.getPurchaseTime()).toString());
    }
}
