/*
 * Puts the product's JSON form under the key product.
 */
package io.sysatix.capacitorjs.plugins.purchases.classes.results;

public class GetProductByIdResult extends NamedValueResult {

    public GetProductByIdResult(Product product) {
        super("product", product.toJSObject());
    }
}
