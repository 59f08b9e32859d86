// Capacitor stand-in, see README.md.
package com.getcapacitor;

public @interface PluginMethod {
}
