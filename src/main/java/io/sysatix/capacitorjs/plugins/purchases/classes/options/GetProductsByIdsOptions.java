/*
 * Copies the required productIds array from the call data into a list, throwing when the key is
 * missing or does not hold an array. An empty array is accepted and yields an empty list.
 */
package io.sysatix.capacitorjs.plugins.purchases.classes.options;

import com.getcapacitor.PluginCall;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class GetProductsByIdsOptions {

    private final List<String> productIds = new ArrayList<>();

    public GetProductsByIdsOptions(PluginCall call) throws Exception {
        JSONArray productIds = call.getData().optJSONArray("productIds");
        if (productIds == null) {
            throw new Exception("productIds must be provided.");
        }
        for (int i = 0; i < productIds.length(); i++) {
            this.productIds.add(productIds.getString(i));
        }
    }

    public List<String> getProductIds() {
        return productIds;
    }
}
