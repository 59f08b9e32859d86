// Google Play Billing 7.1.1 stand-in, see README.md.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class BillingClient {
    public static boolean paidForTests = false;

    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK, "");

    private final List<ProductDetails> catalogue = new ArrayList<>();
    private final List<Purchase> purchases = new ArrayList<>();
    private PurchasesUpdatedListener listener;

    public static BillingClient newBuilder(Context context) { return new BillingClient(); }

    public BillingClient setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

    public BillingClient enablePendingPurchases() { return this; }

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
        responseListener.onProductDetailsResponse(OK, catalogue.stream().filter(details -> params.productList.stream().anyMatch(product ->
            details.getProductId().equals(product.productId) && details.getProductType().equals(product.productType))).collect(Collectors.toList()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        ProductDetails details = params.productDetailsParamsList.get(0).productDetails;
        if (paidForTests) {
            purchases.add(new Purchase(details.getProductId(), details.getProductType()));
            listener.onPurchasesUpdated(OK, purchases.subList(purchases.size() - 1, purchases.size()));
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "The user canceled the purchase."), null);
        }
        return OK;
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(OK, purchases.stream().filter(purchase -> purchase.productType.equals(productType)).collect(Collectors.toList()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        BillingResult result = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase has this token.");
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
                result = OK;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(result);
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
