/*
 * Nests the purchased transaction's JSON under the key transaction.
 */
package io.sysatix.capacitorjs.plugins.purchases.classes.results;

public class PurchaseProductResult extends NamedValueResult {

    public PurchaseProductResult(Transaction transaction) {
        super("transaction", transaction.toJSObject());
    }
}
