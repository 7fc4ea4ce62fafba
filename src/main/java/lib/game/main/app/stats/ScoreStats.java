/*
 * Reads the stored score as a float from "game.score", giving 0 when nothing was written.
 */
package lib.game.main.app.stats;

import com.tormerio.app.framework.HSApplication;

import lib.framework.commons.utils.Preferences;

public class ScoreStats {
    public static float getScore() {
        return Preferences.get(HSApplication.getAppContext()).getFloat("game.score", 0f);
    }
}
