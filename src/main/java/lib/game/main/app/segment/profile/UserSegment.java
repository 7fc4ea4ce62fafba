/*
 * Reads the stored user segment from "game.segment", falling back to "default" when it is unset.
 */
package lib.game.main.app.segment.profile;

import com.tormerio.app.framework.HSApplication;

import lib.framework.commons.utils.Preferences;

public class UserSegment {
    public static String getSegment() {
        return Preferences.get(HSApplication.getAppContext()).getString("game.segment", "default");
    }
}
