/*
 * Same shape as GetCurrentTransactionsResult; the caller chooses which transactions to pass in.
 */
package io.sysatix.capacitorjs.plugins.purchases.classes.results;

import java.util.List;

public class GetUnfinishedTransactionsResult extends GetCurrentTransactionsResult {

    public GetUnfinishedTransactionsResult(List<Transaction> transactions) {
        super(transactions);
    }
}
