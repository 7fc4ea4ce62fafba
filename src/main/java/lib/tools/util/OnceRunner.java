/*
 * Singleton that keeps one "once.<key>" boolean per key in preferences.
 */
package lib.tools.util;

import com.tormerio.app.framework.HSApplication;

import lib.framework.commons.utils.Preferences;

/** Runs a runnable only if its key was never run before in this install. */
public class OnceRunner {
    private static final OnceRunner INSTANCE = new OnceRunner();

    public static OnceRunner getInstance() {
        return INSTANCE;
    }

    public void runOnce(Runnable runnable, String key) {
        Preferences preferences = Preferences.get(HSApplication.getAppContext());
        if (!preferences.getBoolean("once." + key, false)) {
            // The key is marked before the runnable runs, so a runnable that throws is not run
            // again on a later call or launch.
            preferences.putBoolean("once." + key, true);
            runnable.run();
        }
    }
}
