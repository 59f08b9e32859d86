package io.sysatix.capacitorjs.plugins.purchases.classes.results;

import java.util.List;

/** Sent to JavaScript in the same shape as GetCurrentTransactionsResult. */
public class GetUnfinishedTransactionsResult extends GetCurrentTransactionsResult {

    public GetUnfinishedTransactionsResult(List<Transaction> transactions) {
        super(transactions);
    }
}
