package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google Play Billing 7.1.1 (see README.md), read from one entry of the catalogue. */
public final class ProductDetails {
    private final JSONObject json;

    ProductDetails(JSONObject json) { this.json = json; }

    public String getProductId() { return json.optString("productId"); }

    public String getProductType() { return json.optString("productType"); }

    public String getName() { return json.optString("name"); }

    public String getDescription() { return json.optString("description"); }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        JSONObject price = json.optJSONObject("price");
        return price == null ? null : new OneTimePurchaseOfferDetails(price);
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

    /** The catalogue gives it the fields of a pricing phase. */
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
        private final JSONArray json;

        PricingPhases(JSONArray json) { this.json = json; }

        public List<PricingPhase> getPricingPhaseList() {
            List<PricingPhase> pricingPhases = new ArrayList<>();
            for (int i = 0; json != null && i < json.length(); i++) {
                pricingPhases.add(new PricingPhase(json.optJSONObject(i)));
            }
            return pricingPhases;
        }
    }
}
