/*
 * Drives each plugin method in sequence against the stub billing client and checks that every
 * settled JSON contains an expected fragment, with double quotes turned into single ones. The
 * order matters: the catalogue property is switched before use, a paid purchase is made and its
 * transaction is reused in later checks, and the stub's static purchase store carries state from
 * call to call.
 */
package io.sysatix.capacitorjs.plugins.purchases;

import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchasesPluginTest {

    private String check(String method, String options, String part) throws Exception {
        String settled = PurchasesExample.call(method, options).toString().replace('"', '\'');
        assertTrue(settled, settled.contains(part));
        return settled;
    }

    @Test
    public void eachJobSettlesAsPlanned() throws Exception {
        // A catalogue file that cannot be read makes the stub's startConnection fail, so
        // isAvailable reports false.
        System.setProperty("billing.products", "none.json");
        check("isAvailable", "{}", "{'isAvailable':false}");
        System.setProperty("billing.products", "stubs/products.json");
        check("isAvailable", "{}", "{'isAvailable':true}");
        check("getProductById", "{productId:'monthly'}", "'price':1.99");
        check("getProductById", "{productId:'gold'}", "'Product not found.'");
        check("getProductById", "{}", "'productId must be provided.'");
        check("getProductsByIds", "{productIds:['gold','premium']}", "{'products':[{'id':'premium',");
        check("isIntroOfferAvailableForProduct", "{productId:'monthly'}", "{'isAvailable':true}");
        check("purchaseProduct", "{productId:'premium'}", "'USER_CANCELED'");
        // Makes the stub's launchBillingFlow record a purchase instead of cancelling.
        BillingClient.paidForTests = true;
        // Drops the 27 characters of {'resolved':{'transaction': and one }} pair, keeping only the
        // transaction object for the later checks.
        String transaction = check("purchaseProduct", "{productId:'premium'}", "'productId':'premium','purchaseDate':'20").substring(27).replace("}}", "");
        BillingClient.paidForTests = false;
        check("getUnfinishedTransactions", "{}", "[" + transaction + "]");
        check("finishTransaction", "{transactionId:'GPA.0'}", "'Transaction not found.'");
        // Turns the transaction object into options by renaming 'id' to transactionId;
        // FinishTransactionOptions reads only that key.
        check("finishTransaction", transaction.replace("'id'", "transactionId"), "{'resolved':{}}");
        check("getUnfinishedTransactions", "{}", "{'transactions':[]}");
        check("getCurrentTransactions", "{}", "[" + transaction + "]");
        check("syncTransactions", "{}", "{'resolved':{}}");
        check("getAllTransactions", "{}", "{'unimplemented':");
    }
}
