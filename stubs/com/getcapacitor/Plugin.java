// Stand-in for Capacitor.
package com.getcapacitor;

import android.app.Activity;
import android.content.Context;

public class Plugin {
    private Activity activity;

    public void setActivity(Activity activity) { this.activity = activity; }

    public Activity getActivity() { return activity; }

    public Context getContext() { return activity; }
}
