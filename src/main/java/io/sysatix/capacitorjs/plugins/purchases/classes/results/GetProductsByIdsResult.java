/*
 * Puts the products as a JSON array, in list order, under products.
 */
package io.sysatix.capacitorjs.plugins.purchases.classes.results;

import java.util.List;

public class GetProductsByIdsResult extends NamedValueResult {

    public GetProductsByIdsResult(List<Product> products) {
        super("products", toJSONArray(products));
    }
}
