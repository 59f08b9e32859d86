// Google Play Billing 7.1.1 stand-in, see README.md.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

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
        JSONArray offers = json.optJSONArray("offers");
        List<SubscriptionOfferDetails> offerDetails = new ArrayList<>();
        for (int i = 0; offers != null && i < offers.length(); i++) {
            offerDetails.add(new SubscriptionOfferDetails(offers.optJSONObject(i)));
        }
        return offers == null ? null : offerDetails;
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

        public String getOfferToken() { return json.optString("offerToken"); }

        public PricingPhases getPricingPhases() { return new PricingPhases(json.optJSONArray("pricingPhases")); }
    }

    public static class PricingPhases {
        private final List<PricingPhase> pricingPhases = new ArrayList<>();

        PricingPhases(JSONArray json) {
            for (int i = 0; i < json.length(); i++) {
                pricingPhases.add(new PricingPhase(json.optJSONObject(i)));
            }
        }

        public List<PricingPhase> getPricingPhaseList() { return pricingPhases; }
    }
}
