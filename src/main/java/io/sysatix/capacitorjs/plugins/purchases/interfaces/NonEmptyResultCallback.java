/*
 * Outcome sink that delivers a Result on success or an exception on failure.
 */
package io.sysatix.capacitorjs.plugins.purchases.interfaces;

public interface NonEmptyResultCallback<T extends Result> {
    void success(T result);

    void error(Exception exception);
}
