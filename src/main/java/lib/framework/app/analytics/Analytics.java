/*
 * Global switch plus event sink: logEvent writes the event name to the Android log under tag
 * "Analytics" only while enabled is true.
 */
package lib.framework.app.analytics;

import android.util.Log;

public class Analytics {
    public static boolean enabled = true;

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void logEvent(String name) {
        if (enabled) {
            Log.i("Analytics", name);
        }
    }
}
