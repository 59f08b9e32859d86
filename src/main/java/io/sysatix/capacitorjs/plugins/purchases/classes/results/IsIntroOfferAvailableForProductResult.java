/*
 * Reuses the isAvailable key, so the intro-offer answer appears as isAvailable.
 */
package io.sysatix.capacitorjs.plugins.purchases.classes.results;

public class IsIntroOfferAvailableForProductResult extends IsAvailableResult {

    public IsIntroOfferAvailableForProductResult(boolean isAvailable) {
        super(isAvailable);
    }
}
