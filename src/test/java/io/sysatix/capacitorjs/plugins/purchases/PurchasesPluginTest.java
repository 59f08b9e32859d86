package io.sysatix.capacitorjs.plugins.purchases;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchasesPluginTest {

    private final PurchasesPlugin plugin = PurchasesExample.load();

    @After
    public void tearDown() {
        BillingClient.paidForTests = false;
    }

    /** Makes each call with the catalogue and checks what it was settled with, written with ' for ". */
    private void check(String catalogue, String... callsAndSettled) throws Exception {
        System.setProperty("billing.products", catalogue);
        for (int i = 0; i < callsAndSettled.length; i += 3) {
            String settled = PurchasesExample.call(plugin, callsAndSettled[i], callsAndSettled[i + 1]).toString();
            assertEquals(callsAndSettled[i + 2], settled.replace('"', '\'').replaceAll("'GPA[^']*'|'20[^']*Z'", "*"));
        }
    }

    @Test
    public void withoutACatalogueBillingIsUnavailable() throws Exception {
        check("none.json", "isAvailable", "{}", "{'resolved':{'isAvailable':false}}",
            "syncTransactions", "{}", "{'rejected':'Billing is unavailable: java.nio.file.NoSuchFileException: none.json'}");
    }

    @Test
    public void productsComeFromTheStore() throws Exception {
        check("stubs/products.json", "isAvailable", "{}", "{'resolved':{'isAvailable':true}}",
            "getProductById", "{productId:'monthly'}", "{'resolved':{'product':{'id':'monthly','displayName':'Monthly','description':"
                + "'Every feature, month by month.','displayPrice':'€1.99','price':1.99,'currencyCode':'EUR','type':'AUTO_RENEWABLE_SUBSCRIPTION'}}}",
            "getProductById", "{productId:'gold'}", "{'rejected':'Product not found.'}",
            "getProductById", "{}", "{'rejected':'productId must be provided.'}",
            "getProductsByIds", "{productIds:['gold']}", "{'resolved':{'products':[]}}",
            "isIntroOfferAvailableForProduct", "{productId:'monthly'}", "{'resolved':{'isAvailable':true}}",
            "isIntroOfferAvailableForProduct", "{productId:'premium'}", "{'resolved':{'isAvailable':false}}",
            "getAllTransactions", "{}", "{'unimplemented':'This method is not available on this platform.'}");
    }

    @Test
    public void aPurchaseIsCanceledUnlessPaidAndStaysUnfinishedUntilFinished() throws Exception {
        check("stubs/products.json", "purchaseProduct", "{productId:'premium'}", "{'rejected':'The user canceled the purchase.','code':'USER_CANCELED'}");
        BillingClient.paidForTests = true;
        String transaction = PurchasesExample.call(plugin, "purchaseProduct", "{productId:'premium'}").getJSONObject("resolved").getString("transaction");
        check("stubs/products.json", "getUnfinishedTransactions", "{}", "{'resolved':{'transactions':[{'id':*,'productId':'premium','purchaseDate':*}]}}",
            "finishTransaction", "{transactionId:'GPA.0'}", "{'rejected':'Transaction not found.'}",
            "finishTransaction", transaction.replace("\"id\"", "transactionId"), "{'resolved':{}}",
            "getUnfinishedTransactions", "{}", "{'resolved':{'transactions':[]}}",
            "getCurrentTransactions", "{}", "{'resolved':{'transactions':[{'id':*,'productId':'premium','purchaseDate':*}]}}",
            "syncTransactions", "{}", "{'resolved':{}}");
    }
}
