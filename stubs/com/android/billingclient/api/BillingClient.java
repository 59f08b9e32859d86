// Stand-in for Google Play Billing 7.1.1. Listeners are java.util.function types.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;

import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.Collectors;

public class BillingClient {
    public static boolean paidForTests = false;

    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK, "");

    private final List<ProductDetails> catalogue = new ArrayList<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private BiConsumer<BillingResult, List<Purchase>> listener;

    public static BillingClient newBuilder(Context context) { return new BillingClient(); }

    public BillingClient setListener(BiConsumer<BillingResult, List<Purchase>> listener) { this.listener = listener; return this; }

    public BillingClient enablePendingPurchases() { return this; }

    public BillingClient build() { return this; }

    /**
     * Loads the catalogue from the JSON file named by billing.products and reports at once,
     * instead of connecting to Google Play; an unreadable file gives BILLING_UNAVAILABLE.
     */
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

    public void queryProductDetailsAsync(QueryProductDetailsParams params, BiConsumer<BillingResult, List<ProductDetails>> listener) {
        listener.accept(OK, catalogue.stream().filter(details -> params.productList.stream().anyMatch(product ->
            details.getProductId().equals(product.productId) && details.getProductType().equals(product.productType))).collect(Collectors.toList()));
    }

    /**
     * Shows no purchase screen: depending on paidForTests, it records a purchase or reports
     * USER_CANCELED, calling the listener before returning.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (paidForTests) {
            purchases.add(new Purchase(params.productDetailsParamsList.get(0).productDetails));
            listener.accept(OK, purchases.subList(purchases.size() - 1, purchases.size()));
        } else {
            listener.accept(new BillingResult(BillingResponseCode.USER_CANCELED, "Canceled by the user."), null);
        }
        return OK;
    }

    public void queryPurchasesAsync(String productType, BiConsumer<BillingResult, List<Purchase>> listener) {
        listener.accept(OK, purchases.stream().filter(purchase -> purchase.productDetails.getProductType().equals(productType)).collect(Collectors.toList()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, Consumer<BillingResult> listener) {
        purchases.stream().filter(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken)).forEach(purchase -> purchase.acknowledged = true);
        listener.accept(OK);
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
    }
}
