// Stand-in for Capacitor.
package com.getcapacitor;

import android.app.Activity;

public class Plugin {
    private Activity activity;

    /**
     * Capacitor takes the activity from its bridge; this stub stores whatever is set.
     */
    public void setActivity(Activity activity) { this.activity = activity; }

    public Activity getActivity() { return activity; }
}
