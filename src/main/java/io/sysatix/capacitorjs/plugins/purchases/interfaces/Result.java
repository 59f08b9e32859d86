package io.sysatix.capacitorjs.plugins.purchases.interfaces;

import com.getcapacitor.JSObject;

/** A value that a plugin method resolves with, in the shape sent to JavaScript. */
public interface Result {
    JSObject toJSObject();
}
