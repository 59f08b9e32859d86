/*
 * Outcome sink for requests that succeed without data or fail with an exception.
 */
package io.sysatix.capacitorjs.plugins.purchases.interfaces;

public interface EmptyCallback {
    void success();

    void error(Exception exception);
}
