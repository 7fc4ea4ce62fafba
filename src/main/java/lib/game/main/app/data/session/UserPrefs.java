/*
 * Singleton over the stored privacy flag "user.privacy_agreed", which is false until set.
 * StartupManager sets it, and the launch tests set it so that startup tasks run on relaunch.
 */
package lib.game.main.app.data.session;

import com.tormerio.app.framework.HSApplication;

import lib.framework.commons.utils.Preferences;

public class UserPrefs {
    private static final UserPrefs INSTANCE = new UserPrefs();

    public static UserPrefs getInstance() {
        return INSTANCE;
    }

    public boolean isPrivacyAgreed() {
        return Preferences.get(HSApplication.getAppContext()).getBoolean("user.privacy_agreed", false);
    }

    public void setPrivacyAgreed(boolean agreed) {
        Preferences.get(HSApplication.getAppContext()).putBoolean("user.privacy_agreed", agreed);
    }
}
