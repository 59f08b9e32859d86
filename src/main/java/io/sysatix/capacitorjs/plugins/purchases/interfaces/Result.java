/*
 * Anything that can render itself as a Capacitor JSObject.
 */
package io.sysatix.capacitorjs.plugins.purchases.interfaces;

import com.getcapacitor.JSObject;

public interface Result {
    JSObject toJSObject();
}
