package io.sysatix.capacitorjs.plugins.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.getcapacitor.JSObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;

@RunWith(RobolectricTestRunner.class)
public class PurchasesPluginTest {

    private PurchasesPlugin plugin;

    @Before
    public void setUp() {
        System.setProperty("billing.products", "stubs/products.json");
        plugin = PurchasesExample.load();
    }

    @After
    public void tearDown() {
        BillingClient.paidForTests = false;
    }

    private JSObject call(String method, String options) throws Exception {
        return PurchasesExample.call(plugin, method, options);
    }

    private JSONObject resolved(String method, String options) throws Exception {
        return call(method, options).getJSONObject("resolved");
    }

    @Test
    public void billingUnavailableAnswersFalseAndRejectsStoreCalls() throws Exception {
        assertTrue(resolved("isAvailable", "{}").getBoolean("isAvailable"));
        System.setProperty("billing.products", "missing.json");
        assertEquals("{\"isAvailable\":false}", resolved("isAvailable", "{}").toString());
        assertTrue(call("syncTransactions", "{}").getString("rejected").startsWith("Billing is unavailable"));
    }

    @Test
    public void getProductByIdFlattensStoreProductsAndRejectsUnknownOrMissingIds() throws Exception {
        assertEquals("{\"id\":\"premium\",\"displayName\":\"Premium\",\"description\":\"Every feature, for good.\",\"displayPrice\":\"€4.99\","
            + "\"price\":4.99,\"currencyCode\":\"EUR\",\"type\":\"NON_CONSUMABLE\"}", resolved("getProductById", "{productId:'premium'}").getString("product"));
        JSONObject subscription = resolved("getProductById", "{productId:'monthly'}").getJSONObject("product");
        assertEquals("€1.99 AUTO_RENEWABLE_SUBSCRIPTION", subscription.getString("displayPrice") + " " + subscription.getString("type"));
        assertEquals("Product not found.", call("getProductById", "{productId:'gold'}").getString("rejected"));
        assertEquals("productId must be provided.", call("getProductById", "{}").getString("rejected"));
    }

    @Test
    public void getProductsByIdsReturnsTheOnesTheStoreHas() throws Exception {
        JSONArray products = resolved("getProductsByIds", "{productIds:['monthly','gold','premium']}").getJSONArray("products");
        assertEquals(2, products.length());
        assertEquals("productIds must be provided.", call("getProductsByIds", "{}").getString("rejected"));
    }

    @Test
    public void anIntroOfferIsAPhaseBeforeTheLastOfASubscription() throws Exception {
        assertTrue(resolved("isIntroOfferAvailableForProduct", "{productId:'monthly'}").getBoolean("isAvailable"));
        assertEquals("{\"isAvailable\":false}", resolved("isIntroOfferAvailableForProduct", "{productId:'premium'}").toString());
    }

    @Test
    public void aCanceledPurchaseRejectsWithItsCode() throws Exception {
        assertEquals("USER_CANCELED", call("purchaseProduct", "{productId:'premium'}").getString("code"));
    }

    @Test
    public void aPaidPurchaseStaysUnfinishedUntilItIsFinished() throws Exception {
        BillingClient.paidForTests = true;
        JSONObject transaction = resolved("purchaseProduct", "{productId:'monthly'}").getJSONObject("transaction");
        assertEquals("monthly", transaction.getString("productId"));
        Instant.parse(transaction.getString("purchaseDate"));
        assertEquals(transaction.toString(), resolved("getUnfinishedTransactions", "{}").getJSONArray("transactions").getString(0));
        assertEquals("Transaction not found.", call("finishTransaction", "{transactionId:'GPA.0'}").getString("rejected"));
        assertEquals("{}", resolved("finishTransaction", "{transactionId:'" + transaction.getString("id") + "'}").toString());
        assertEquals(0, resolved("getUnfinishedTransactions", "{}").getJSONArray("transactions").length());
        assertEquals(transaction.toString(), resolved("getCurrentTransactions", "{}").getJSONArray("transactions").getString(0));
        assertEquals("{}", resolved("syncTransactions", "{}").toString());
    }

    @Test
    public void getAllTransactionsIsUnimplemented() throws Exception {
        assertTrue(call("getAllTransactions", "{}").has("unimplemented"));
    }
}
