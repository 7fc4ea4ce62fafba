/*
 * Called at each session start to add one to the stored session count.
 */
package lib.game.main.app.data.session;

import com.tormerio.app.framework.HSApplication;

import lib.framework.commons.utils.Preferences;
import lib.game.main.app.data.user.UserStats;

/** Records each session: the count and the day it started, which UserStats reads. */
public class SessionHelper {
    public static void onSessionStart() {
        Preferences preferences = Preferences.get(HSApplication.getAppContext());
        preferences.putInt(UserStats.KEY_SESSION_COUNT, preferences.getInt(UserStats.KEY_SESSION_COUNT, 0) + 1);
        // Storing today's day number is what makes UserStats.isActive true for the rest of that
        // day; each new session overwrites it.
        preferences.putInt(UserStats.KEY_SESSION_DAY, UserStats.today());
    }
}
