/*
 * A JSObject that starts with one named entry and serves as its own JSON form, so subclasses add
 * fields with put and nest straight into other results. toJSONArray turns a list of results into a
 * JSON array of their objects, in list order.
 */
package io.sysatix.capacitorjs.plugins.purchases.classes.results;

import com.getcapacitor.JSObject;

import io.sysatix.capacitorjs.plugins.purchases.interfaces.Result;

import org.json.JSONArray;

import java.util.List;
import java.util.stream.Collectors;

public class NamedValueResult extends JSObject implements Result {

    protected NamedValueResult(String name, Object value) {
        put(name, value);
    }

    protected static JSONArray toJSONArray(List<? extends Result> results) {
        return new JSONArray(results.stream().map(Result::toJSObject).collect(Collectors.toList()));
    }

    @Override
    public JSObject toJSObject() {
        return this;
    }
}
