/*
 * Takes the same required productId as GetProductByIdOptions and is validated by that constructor.
 */
package io.sysatix.capacitorjs.plugins.purchases.classes.options;

import com.getcapacitor.PluginCall;

public class IsIntroOfferAvailableForProductOptions extends GetProductByIdOptions {

    public IsIntroOfferAvailableForProductOptions(PluginCall call) throws Exception {
        super(call);
    }
}
