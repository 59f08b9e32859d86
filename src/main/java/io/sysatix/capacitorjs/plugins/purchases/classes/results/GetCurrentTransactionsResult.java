/*
 * Holds the given transactions, converted to a JSON array, under the key transactions.
 */
package io.sysatix.capacitorjs.plugins.purchases.classes.results;

import java.util.List;

public class GetCurrentTransactionsResult extends NamedValueResult {

    public GetCurrentTransactionsResult(List<Transaction> transactions) {
        super("transactions", toJSONArray(transactions));
    }
}
