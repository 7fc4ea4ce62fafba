/*
 * Reads the session count and the last session day that SessionHelper writes under the shared keys
 * below.
 */
package lib.game.main.app.data.user;

import com.tormerio.app.framework.HSApplication;

import java.util.concurrent.TimeUnit;

import lib.framework.commons.utils.Preferences;

public class UserStats {
    public static final String KEY_SESSION_COUNT = "game.session_count";
    public static final String KEY_SESSION_DAY = "game.session_day";

    public static int today() {
        // Counts whole UTC days since the epoch, truncated: 1,000,000,000 ms is 11.57 days, so 11.
        // The day changes at UTC midnight, not at local midnight.
        return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
    }

    public static int getCount() {
        return Preferences.get(HSApplication.getAppContext()).getInt(KEY_SESSION_COUNT, 0);
    }

    public static boolean isActive() {
        // The default of -1 never matches, so isActive is false before any session.
        return Preferences.get(HSApplication.getAppContext()).getInt(KEY_SESSION_DAY, -1) == today();
    }
}
