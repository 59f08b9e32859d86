/*
 * Holds a single boolean under the key isAvailable.
 */
package io.sysatix.capacitorjs.plugins.purchases.classes.results;

public class IsAvailableResult extends NamedValueResult {

    public IsAvailableResult(boolean isAvailable) {
        super("isAvailable", isAvailable);
    }
}
