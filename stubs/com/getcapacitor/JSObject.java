// Stand-in for Capacitor.
package com.getcapacitor;

import org.json.JSONException;
import org.json.JSONObject;

public class JSObject extends JSONObject {
    public JSObject() {}

    public JSObject(String json) throws JSONException { super(json); }

    @Override
    public JSObject put(String key, Object value) {
        try {
            super.put(key, value);
        } catch (JSONException exception) {
            // Unlike Capacitor, which silently drops the error, this stub rethrows it.
            throw new IllegalArgumentException(exception);
        }
        return this;
    }

    @Override
    public JSObject put(String key, double value) { return put(key, (Object) value); }
}
