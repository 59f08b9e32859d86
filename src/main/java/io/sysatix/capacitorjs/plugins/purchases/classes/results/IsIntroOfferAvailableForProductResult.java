package io.sysatix.capacitorjs.plugins.purchases.classes.results;

/** Sent to JavaScript in the same shape as IsAvailableResult. */
public class IsIntroOfferAvailableForProductResult extends IsAvailableResult {

    public IsIntroOfferAvailableForProductResult(boolean isAvailable) {
        super(isAvailable);
    }
}
