package io.sysatix.capacitorjs.plugins.purchases;

import android.app.Activity;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** The start (see README.md): Capacitor's part for one call; prints what the call was settled with. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesExample {

    static PurchasesPlugin load() {
        PurchasesPlugin plugin = new PurchasesPlugin();
        plugin.setActivity(Robolectric.setupActivity(Activity.class));
        plugin.load();
        return plugin;
    }

    static JSObject call(PurchasesPlugin plugin, String methodName, String options) throws Exception {
        PluginCall call = new PluginCall(new JSObject(options));
        Method method = PurchasesPlugin.class.getMethod(methodName, PluginCall.class);
        if (method.isAnnotationPresent(PluginMethod.class)) {
            method.invoke(plugin, call);
        }
        return call.getSettled();
    }

    @Test
    public void run() throws Exception {
        System.out.println(call(load(), System.getProperty("method"), System.getProperty("options", "{}")));
    }
}
