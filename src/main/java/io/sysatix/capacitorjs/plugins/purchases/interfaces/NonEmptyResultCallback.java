package io.sysatix.capacitorjs.plugins.purchases.interfaces;

/** Settles a plugin call that resolves with a result. */
public interface NonEmptyResultCallback<T extends Result> {
    void success(T result);

    void error(Exception exception);
}
