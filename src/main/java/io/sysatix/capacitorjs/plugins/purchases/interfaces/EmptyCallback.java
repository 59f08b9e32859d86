package io.sysatix.capacitorjs.plugins.purchases.interfaces;

/** Settles a plugin call that resolves with no data. */
public interface EmptyCallback {
    void success();

    void error(Exception exception);
}
