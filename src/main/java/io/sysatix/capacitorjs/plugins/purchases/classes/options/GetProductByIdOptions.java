/*
 * Extracts the required productId from a plugin call and throws during construction when the key
 * is missing.
 */
package io.sysatix.capacitorjs.plugins.purchases.classes.options;

import com.getcapacitor.PluginCall;

public class GetProductByIdOptions {

    private final String productId;

    public GetProductByIdOptions(PluginCall call) throws Exception {
        this.productId = call.getString("productId");
        if (productId == null) {
            throw new Exception("productId must be provided.");
        }
    }

    public String getProductId() {
        return productId;
    }
}
