/*
 * Reuses GetProductByIdOptions, so a purchase needs only a productId.
 */
package io.sysatix.capacitorjs.plugins.purchases.classes.options;

import com.getcapacitor.PluginCall;

public class PurchaseProductOptions extends GetProductByIdOptions {

    public PurchaseProductOptions(PluginCall call) throws Exception {
        super(call);
    }
}
