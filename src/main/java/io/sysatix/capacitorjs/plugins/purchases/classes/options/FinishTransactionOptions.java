/*
 * Reads the required transactionId from a plugin call and throws when it is absent, so the request
 * fails before any billing work starts.
 */
package io.sysatix.capacitorjs.plugins.purchases.classes.options;

import com.getcapacitor.PluginCall;

public class FinishTransactionOptions {

    private final String transactionId;

    public FinishTransactionOptions(PluginCall call) throws Exception {
        this.transactionId = call.getString("transactionId");
        if (transactionId == null) {
            throw new Exception("transactionId must be provided.");
        }
    }

    public String getTransactionId() {
        return transactionId;
    }
}
