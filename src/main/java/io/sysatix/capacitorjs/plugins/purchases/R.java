package io.sysatix.capacitorjs.plugins.purchases;

public final class R {

    private R() {}
}
