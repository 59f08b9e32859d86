// Capacitor stand-in, see README.md.
package com.getcapacitor.annotation;

public @interface CapacitorPlugin {
    String name();
}
