/*
 * Turns a Play Billing ProductDetails into a flat product record for JavaScript. The constructor
 * reads the price from the one-time offer for INAPP products, or from the last pricing phase of
 * the first subscription offer for SUBS products. It throws on any other type or when that offer
 * data is missing, so an instance always has every field assigned. toJSObject copies those fields
 * unchanged under fixed keys.
 */
package io.sysatix.capacitorjs.plugins.purchases.classes.results;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.getcapacitor.JSObject;

import io.sysatix.capacitorjs.plugins.purchases.interfaces.Result;

import java.util.List;

public class Product implements Result {

    private final String id;
    private final String displayName;
    private final String description;
    private final String displayPrice;
    /**
     * Amount in currency units, derived from the billing micros value rather than from the
     * formatted displayPrice string.
     */
    private final double price;
    private final String currencyCode;
    private final String type;

    /**
     * Throws a plain Exception, which callers have to catch.
     */
    public Product(ProductDetails productDetails) throws Exception {
        this.id = productDetails.getProductId();
        this.displayName = productDetails.getName();
        this.description = productDetails.getDescription();
        String productType = productDetails.getProductType();
        // Every INAPP product is labelled NON_CONSUMABLE; nothing here distinguishes consumable
        // items.
        if (BillingClient.ProductType.INAPP.equals(productType)) {
            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOffer = productDetails.getOneTimePurchaseOfferDetails();
            if (oneTimePurchaseOffer == null) {
                throw new Exception("OneTimePurchaseOfferDetails not found for INAPP product");
            }
            this.displayPrice = oneTimePurchaseOffer.getFormattedPrice();
            // Micros divided by one million, for example 1990000 micros gives 1.99.
            this.price = oneTimePurchaseOffer.getPriceAmountMicros() / 1000000.0;
            this.currencyCode = oneTimePurchaseOffer.getPriceCurrencyCode();
            this.type = "NON_CONSUMABLE";
        } else if (BillingClient.ProductType.SUBS.equals(productType)) {
            List<ProductDetails.SubscriptionOfferDetails> subscriptionOffers = productDetails.getSubscriptionOfferDetails();
            if (subscriptionOffers == null || subscriptionOffers.isEmpty()) {
                throw new Exception("SubscriptionOfferDetails not found for SUBS product");
            }
            // Only the first subscription offer is considered; any other offers are ignored.
            ProductDetails.SubscriptionOfferDetails subscriptionOffer = subscriptionOffers.get(0);
            List<ProductDetails.PricingPhase> pricingPhases = subscriptionOffer.getPricingPhases().getPricingPhaseList();
            if (pricingPhases.isEmpty()) {
                throw new Exception("Pricing phases not found for subscription");
            }
            // The last phase is taken, for example phases [trial at 0 micros, regular at 4990000
            // micros] give price 4.99 and that phase's formatted string.
            ProductDetails.PricingPhase pricingPhase = pricingPhases.get(pricingPhases.size() - 1);
            this.displayPrice = pricingPhase.getFormattedPrice();
            this.price = pricingPhase.getPriceAmountMicros() / 1000000.0;
            this.currencyCode = pricingPhase.getPriceCurrencyCode();
            this.type = "AUTO_RENEWABLE_SUBSCRIPTION";
        } else {
            // For example, a null type produces "Unknown product type: null".
            throw new Exception("Unknown product type: " + productType);
        }
    }

    @Override
    public JSObject toJSObject() {
        // Keys match the field names, and price is emitted as a number rather than a string.
        JSObject jsObject = new JSObject();
        jsObject.put("id", id);
        jsObject.put("displayName", displayName);
        jsObject.put("description", description);
        jsObject.put("displayPrice", displayPrice);
        jsObject.put("price", price);
        jsObject.put("currencyCode", currencyCode);
        jsObject.put("type", type);
        return jsObject;
    }
}
