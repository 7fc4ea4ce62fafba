/*
 * Enum singleton that reads the stored game level; it is 1 until something writes "game.level".
 */
package lib.game.main.app.data.user;

import com.tormerio.app.framework.HSApplication;

import lib.framework.commons.utils.Preferences;

public enum LevelStore {
    INSTANCE;

    public int getLevel() {
        return Preferences.get(HSApplication.getAppContext()).getInt("game.level", 1);
    }
}
