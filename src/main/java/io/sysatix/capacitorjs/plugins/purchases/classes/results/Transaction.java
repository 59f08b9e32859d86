package io.sysatix.capacitorjs.plugins.purchases.classes.results;

import com.android.billingclient.api.Purchase;
import com.getcapacitor.JSObject;

import io.sysatix.capacitorjs.plugins.purchases.interfaces.Result;

import java.time.Instant;

/** A Play Billing Purchase in the shape sent to JavaScript, its purchase time as ISO 8601 text. */
public class Transaction implements Result {

    private final String id;
    private final String productId;
    private final String purchaseDate;

    public Transaction(Purchase purchase) {
        this.id = purchase.getOrderId();
        this.productId = purchase.getProducts().get(0);
        this.purchaseDate = Instant.ofEpochMilli(purchase.getPurchaseTime()).toString();
    }

    @Override
    public JSObject toJSObject() {
        return new JSObject().put("id", id).put("productId", productId).put("purchaseDate", purchaseDate);
    }
}
