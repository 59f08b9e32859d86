package io.sysatix.capacitorjs.plugins.purchases.classes.results;

import com.getcapacitor.JSObject;

import io.sysatix.capacitorjs.plugins.purchases.interfaces.Result;

import org.json.JSONArray;

import java.util.List;

public class NamedValueResult extends JSObject implements Result {

    protected NamedValueResult(String name, Object value) {
        put(name, value);
    }

    protected static JSONArray toJSONArray(List<? extends Result> results) {
        JSONArray jsonArray = new JSONArray();
        for (Result result : results) {
            jsonArray.put(result.toJSObject());
        }
        return jsonArray;
    }

    @Override
    public JSObject toJSObject() {
        return this;
    }
}
