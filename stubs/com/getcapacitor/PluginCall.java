// Stand-in for Capacitor.
package com.getcapacitor;

public class PluginCall {
    private final JSObject data;
    /**
     * Collects the outcome here, where Capacitor would send resolve and reject results to
     * JavaScript.
     */
    private final JSObject settled = new JSObject();

    public PluginCall(JSObject data) { this.data = data; }

    public JSObject getData() { return data; }

    public String getString(String name) { return data.has(name) ? data.optString(name) : null; }

    public void resolve() { resolve(new JSObject()); }

    public void resolve(JSObject data) { settled.put("resolved", data); }

    public void reject(String message) { reject(message, null); }

    public void reject(String message, String code) { settled.put("rejected", message).put("code", code); }

    public void unimplemented(String message) { settled.put("unimplemented", message); }

    public JSObject getSettled() { return settled; }
}
