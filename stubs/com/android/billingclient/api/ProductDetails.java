// Stand-in for Google Play Billing 7.1.1. A subscription has one offer.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.*;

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
        return json.has("pricingPhases") ? Collections.singletonList(new SubscriptionOfferDetails()) : null;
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

    public final class SubscriptionOfferDetails {
        /**
         * Built from the product id here, whereas Play Billing returns a token issued by the
         * store.
         */
        public String getOfferToken() { return getProductId() + ".offer"; }

        /**
         * Returns the offer itself rather than a separate PricingPhases object, as Play Billing
         * would.
         */
        public SubscriptionOfferDetails getPricingPhases() { return this; }

        public List<PricingPhase> getPricingPhaseList() {
            JSONArray phases = json.optJSONArray("pricingPhases");
            List<PricingPhase> pricingPhases = new ArrayList<>();
            for (int i = 0; i < phases.length(); i++) {
                pricingPhases.add(new PricingPhase(phases.optJSONObject(i)));
            }
            return pricingPhases;
        }
    }
}
