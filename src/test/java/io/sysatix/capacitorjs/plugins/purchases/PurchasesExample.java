/*
 * Runs one plugin method by name on a Robolectric activity and prints what the call settled with.
 * The method name and JSON options come from the system properties method and options, the latter
 * defaulting to an empty object, and PurchasesPluginTest reuses call(). Because getSettled is read
 * right after invoke, the method must settle synchronously, as it does with the stub billing
 * client.
 */
package io.sysatix.capacitorjs.plugins.purchases;

import android.app.Activity;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchasesExample {

    static JSObject call(String methodName, String options) throws Exception {
        PurchasesPlugin plugin = new PurchasesPlugin();
        plugin.setActivity(Robolectric.setupActivity(Activity.class));
        plugin.load();
        PluginCall call = new PluginCall(new JSObject(options));
        PurchasesPlugin.class.getMethod(methodName, PluginCall.class).invoke(plugin, call);
        return call.getSettled();
    }

    @Test
    public void run() throws Exception {
        System.out.println(call(System.getProperty("method"), System.getProperty("options", "{}")));
    }
}
