/*
 * Reads the stored game stage from "game.stage", giving 1 when nothing was written.
 */
package lib.game.main.app.data.user;

import com.tormerio.app.framework.HSApplication;

import lib.framework.commons.utils.Preferences;

public class StageStore {
    public static int getStage() {
        return Preferences.get(HSApplication.getAppContext()).getInt("game.stage", 1);
    }
}
