// Google Play Billing 7.1.1 stand-in, see README.md. An offer is its own PricingPhases.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class ProductDetails {
    private final JSONObject json;

    ProductDetails(JSONObject json) { this.json = json; }

    public String getProductId() { return json.optString("productId"); }

    public String getProductType() { return json.optString("productType"); }

    public String getName() { return json.optString("name"); }

    public String getDescription() { return json.optString("description"); }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return json.has("price") ? new OneTimePurchaseOfferDetails(json.optJSONObject("price")) : null;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return json.has("offers") ? list(json.optJSONArray("offers"), SubscriptionOfferDetails::new) : null;
    }

    static <T> List<T> list(JSONArray array, Function<JSONObject, T> item) {
        List<T> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(item.apply(array.optJSONObject(i)));
        }
        return items;
    }

    public static class PricingPhase {
        private final JSONObject json;

        PricingPhase(JSONObject json) { this.json = json; }

        public String getFormattedPrice() { return json.optString("formattedPrice"); }

        public long getPriceAmountMicros() { return json.optLong("priceAmountMicros"); }

        public String getPriceCurrencyCode() { return json.optString("priceCurrencyCode"); }
    }

    public static final class OneTimePurchaseOfferDetails extends PricingPhase {
        OneTimePurchaseOfferDetails(JSONObject json) { super(json); }
    }

    public static final class SubscriptionOfferDetails {
        private final JSONObject json;

        SubscriptionOfferDetails(JSONObject json) { this.json = json; }

        public SubscriptionOfferDetails getPricingPhases() { return this; }

        public List<PricingPhase> getPricingPhaseList() { return list(json.optJSONArray("pricingPhases"), PricingPhase::new); }
    }
}
