/*
 * Answers the plugin's store requests by driving a Google Play BillingClient: availability,
 * product lookups, purchases, and listing and acknowledging transactions. Each public method opens
 * a connection, chains billing queries through callbacks, and reports to a NonEmptyResultCallback
 * or EmptyCallback. Every BillingResult passes through then(), which turns a non-OK code into an
 * exception for the caller's error callback and otherwise runs the next Step; exceptions thrown
 * inside a Step take the same route. Queries run for in-app products first and subscriptions
 * second, and the two results are merged in that order. A purchase parks a one-shot listener that
 * the client's purchase-update callback consumes.
 */
package io.sysatix.capacitorjs.plugins.purchases;

import com.android.billingclient.api.*;

import io.sysatix.capacitorjs.plugins.purchases.classes.CustomException;
import io.sysatix.capacitorjs.plugins.purchases.classes.options.*;
import io.sysatix.capacitorjs.plugins.purchases.classes.results.*;
import io.sysatix.capacitorjs.plugins.purchases.interfaces.*;

import java.util.*;
import java.util.function.*;
import java.util.stream.Collectors;

public class Purchases {

    private final PurchasesPlugin plugin;
    private final BillingClient billingClient;
    /**
     * Set by purchaseProduct just before the flow is launched and cleared by onPurchasesUpdated on
     * first use, so a second purchase started before the first reports replaces the first caller's
     * listener.
     */
    private BiConsumer<BillingResult, List<Purchase>> purchaseListener;

    public Purchases(PurchasesPlugin plugin) {
        this.plugin = plugin;
        this.billingClient = BillingClient.newBuilder(plugin.getActivity()).setListener(this::onPurchasesUpdated).enablePendingPurchases().build();
    }

    public void isAvailable(NonEmptyResultCallback<IsAvailableResult> callback) {
        // A failed connection is reported as isAvailable false through success, never through
        // error.
        connect(exception -> callback.success(new IsAvailableResult(false)), ready -> callback.success(new IsAvailableResult(true)));
    }

    public void getProductById(GetProductByIdOptions options, NonEmptyResultCallback<GetProductByIdResult> callback) {
        queryProduct(options.getProductId(), callback::error, details -> callback.success(new GetProductByIdResult(new Product(details))));
    }

    public void getProductsByIds(GetProductsByIdsOptions options, NonEmptyResultCallback<GetProductsByIdsResult> callback) {
        queryProducts(options.getProductIds(), callback::error, detailsList -> {
            List<Product> products = new ArrayList<>();
            for (ProductDetails details : detailsList) {
                products.add(new Product(details));
            }
            callback.success(new GetProductsByIdsResult(products));
        });
    }

    public void isIntroOfferAvailableForProduct(IsIntroOfferAvailableForProductOptions options, NonEmptyResultCallback<IsIntroOfferAvailableForProductResult> callback) {
        // True only when the product has subscription offers and the first offer has more than one
        // pricing phase; one-time products, with no offer list, give false. E.g. a first offer
        // with phases [intro, regular] has size 2, so true.
        queryProduct(options.getProductId(), callback::error, details -> callback.success(new IsIntroOfferAvailableForProductResult(
            details.getSubscriptionOfferDetails() != null && details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().size() > 1)));
    }

    public void purchaseProduct(PurchaseProductOptions options, NonEmptyResultCallback<PurchaseProductResult> callback) {
        queryProduct(options.getProductId(), callback::error, details -> {
            var productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
            if (details.getSubscriptionOfferDetails() != null) {
                // The first offer's token is used for subscriptions; one-time products have no
                // offer list and are sent without a token.
                productDetailsParams.setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken());
            }
            // Registered before launchBillingFlow because the outcome arrives later through
            // onPurchasesUpdated, not from the launch call; only the first purchase in that update
            // is returned.
            purchaseListener = then(callback::error, purchases -> callback.success(new PurchaseProductResult(new Transaction(purchases.get(0)))));
            billingClient.launchBillingFlow(plugin.getActivity(), BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productDetailsParams.build())).build());
        });
    }

    public void getCurrentTransactions(NonEmptyResultCallback<GetCurrentTransactionsResult> callback) {
        queryPurchases(callback::error, purchases -> callback.success(new GetCurrentTransactionsResult(toTransactions(purchases, false))));
    }

    public void getUnfinishedTransactions(NonEmptyResultCallback<GetUnfinishedTransactionsResult> callback) {
        queryPurchases(callback::error, purchases -> callback.success(new GetUnfinishedTransactionsResult(toTransactions(purchases, true))));
    }

    public void finishTransaction(FinishTransactionOptions options, EmptyCallback callback) {
        queryPurchases(callback::error, purchases -> {
            // Matches on order id across both product types; when nothing matches, the thrown
            // exception is caught by then() and reaches callback.error.
            Purchase purchase = purchases.stream().filter(candidate -> options.getTransactionId().equals(candidate.getOrderId())).findFirst()
                .orElseThrow(() -> new Exception("Transaction not found."));
            // The null handed to the then() adapter only fills the value slot; success depends
            // solely on the acknowledgement's response code.
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                result -> then(callback::error, acknowledged -> callback.success()).accept(result, null));
        });
    }

    public void syncTransactions(EmptyCallback callback) {
        // Only runs a connection and both purchase queries for their error reporting; the
        // purchases themselves are discarded.
        queryPurchases(callback::error, purchases -> callback.success());
    }

    /**
     * Reads and clears the listener before calling it, so each purchase flow is answered once;
     * updates arriving with no pending listener are dropped.
     */
    private void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        BiConsumer<BillingResult, List<Purchase>> listener = purchaseListener;
        purchaseListener = null;
        if (listener != null) {
            listener.accept(result, purchases);
        }
    }

    private static List<Transaction> toTransactions(List<Purchase> purchases, boolean unfinishedOnly) {
        // With unfinishedOnly, acknowledged purchases are skipped; otherwise all are kept. E.g.
        // [acknowledged A, unacknowledged B] gives [B] for true and [A, B] for false.
        return purchases.stream().filter(purchase -> !(unfinishedOnly && purchase.isAcknowledged())).map(Transaction::new).collect(Collectors.toList());
    }

    private void queryProduct(String productId, Consumer<Exception> onError, Step<ProductDetails> step) {
        queryProducts(Collections.singletonList(productId), onError, detailsList -> {
            // An empty match becomes an error reported by then(); when the id matches in both
            // product types, the in-app entry comes first and is the one used.
            if (detailsList.isEmpty()) {
                throw new Exception("Product not found.");
            }
            step.run(detailsList.get(0));
        });
    }

    private void queryProducts(List<String> productIds, Consumer<Exception> onError, Step<List<ProductDetails>> step) {
        // One query entry per id with the current product type, so each id is looked up once as
        // in-app and once as subscription.
        queryBothTypes(onError, (productType, listener) -> billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(productIds.stream()
            .map(productId -> QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build())
            .collect(Collectors.toList())).build(), listener::accept), step);
    }

    private void queryPurchases(Consumer<Exception> onError, Step<List<Purchase>> step) {
        queryBothTypes(onError, (productType, listener) -> billingClient.queryPurchasesAsync(productType, listener::accept), step);
    }

    /**
     * Queries INAPP, then SUBS from inside the first success callback, and hands step the
     * concatenation; a failure at either stage stops the chain and reaches onError once. E.g.
     * inapp [a] and subs [b, c] give [a, b, c].
     */
    private <T> void queryBothTypes(Consumer<Exception> onError, BiConsumer<String, BiConsumer<BillingResult, List<T>>> query, Step<List<T>> step) {
        connect(onError, ready -> query.accept(BillingClient.ProductType.INAPP, then(onError, inapp ->
            query.accept(BillingClient.ProductType.SUBS, then(onError, subs -> {
                List<T> items = new ArrayList<>(inapp);
                items.addAll(subs);
                step.run(items);
            })))));
    }

    /**
     * Calls startConnection on every request; step runs only when setup reports OK, and a
     * disconnection notice is ignored.
     */
    private void connect(Consumer<Exception> onError, Step<Void> step) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                then(onError, step).accept(result, null);
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Adapts a Step to the billing listener shape: a non-OK code becomes a CustomException whose
     * code is USER_CANCELED for a cancel and null otherwise, and any Exception the step throws is
     * also routed to onError instead of escaping into the billing callback.
     */
    private <T> BiConsumer<BillingResult, T> then(Consumer<Exception> onError, Step<T> step) {
        return (result, value) -> {
            try {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    throw new CustomException(result.getDebugMessage(), result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED ? "USER_CANCELED" : null);
                }
                step.run(value);
            } catch (Exception exception) {
                onError.accept(exception);
            }
        };
    }

    /**
     * Like a Consumer but allowed to throw checked exceptions, which then() catches.
     */
    private interface Step<T> {
        void run(T value) throws Exception;
    }
}
