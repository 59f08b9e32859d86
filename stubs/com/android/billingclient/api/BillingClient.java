package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing 7.1.1 (see README.md); its builder is itself. Its catalogue is the
 * JSON file named by the system property billing.products; purchases live in the client; listeners
 * are called directly. It answers unpaid: a billing flow ends USER_CANCELED.
 */
public class BillingClient {
    /** Off by default; only test code sets it, so that a billing flow buys the product. */
    public static boolean paidForTests = false;

    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK, "");

    private final List<ProductDetails> catalogue = new ArrayList<>();
    private final List<Purchase> purchases = new ArrayList<>();
    private PurchasesUpdatedListener listener;

    public static BillingClient newBuilder(Context context) { return new BillingClient(); }

    public BillingClient setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

    public BillingClient enablePendingPurchases(PendingPurchasesParams params) { return this; }

    public BillingClient build() { return this; }

    public void startConnection(BillingClientStateListener stateListener) {
        catalogue.clear();
        try {
            JSONArray products = new JSONArray(Files.readString(Paths.get(System.getProperty("billing.products", ""))));
            for (int i = 0; i < products.length(); i++) {
                catalogue.add(new ProductDetails(products.getJSONObject(i)));
            }
        } catch (Exception exception) {
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is unavailable: " + exception));
            return;
        }
        stateListener.onBillingSetupFinished(OK);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            for (ProductDetails details : catalogue) {
                if (details.getProductId().equals(product.productId) && details.getProductType().equals(product.productType)) {
                    found.add(details);
                }
            }
        }
        responseListener.onProductDetailsResponse(OK, found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!paidForTests) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "The user canceled the purchase."), null);
            return OK;
        }
        ProductDetails details = params.productDetailsParamsList.get(0).productDetails;
        purchases.add(new Purchase(details.getProductId(), details.getProductType()));
        listener.onPurchasesUpdated(OK, purchases.subList(purchases.size() - 1, purchases.size()));
        return OK;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.productType.equals(params.productType)) {
                found.add(purchase);
            }
        }
        responseListener.onQueryPurchasesResponse(OK, found);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
                responseListener.onAcknowledgePurchaseResponse(OK);
                return;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase has this token."));
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_NOT_OWNED = 8;
    }
}
