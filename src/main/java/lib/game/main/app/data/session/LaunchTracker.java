/*
 * Counts app launches in preferences: each onAppCreate adds one to game.launch_count, starting
 * from 0, so after two launches it reads 2.
 */
package lib.game.main.app.data.session;

import com.tormerio.app.framework.HSApplication;

import lib.framework.commons.utils.Preferences;

public class LaunchTracker {
    public static final String KEY_LAUNCH_COUNT = "game.launch_count";

    public static void onAppCreate() {
        Preferences preferences = Preferences.get(HSApplication.getAppContext());
        preferences.putInt(KEY_LAUNCH_COUNT, preferences.getInt(KEY_LAUNCH_COUNT, 0) + 1);
    }
}
