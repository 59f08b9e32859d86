package io.sysatix.capacitorjs.plugins.purchases.classes.results;

import com.android.billingclient.api.Purchase;
import com.getcapacitor.JSObject;

import io.sysatix.capacitorjs.plugins.purchases.interfaces.Result;

import java.time.Instant;

public class Transaction implements Result {

    private final Purchase purchase;

    public Transaction(Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public JSObject toJSObject() {
        return new JSObject().put("id", purchase.getOrderId()).put("productId", purchase.getProducts().get(0))
            .put("purchaseDate", Instant.ofEpochMilli(purchase.getPurchaseTime()).toString());
    }
}
