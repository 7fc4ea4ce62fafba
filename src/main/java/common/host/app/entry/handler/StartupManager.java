/*
 * Singleton that records the user's privacy agreement in UserPrefs and broadcasts
 * PigFarmApplication.userAgreePrivacyEvent through NotificationCenter.
 */
package common.host.app.entry.handler;

import com.alreza.countmoney.cn.PigFarmApplication;

import lib.framework.commons.notification.NotificationCenter;
import lib.game.main.app.data.session.UserPrefs;

/** Stores the privacy agreement and tells the application, once. */
public class StartupManager {
    private static final StartupManager INSTANCE = new StartupManager();

    public static StartupManager getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        // The flag is saved before the notification is sent, so a second initialize finds it set
        // and sends nothing, even one made by an observer during the send.
        if (!UserPrefs.getInstance().isPrivacyAgreed()) {
            UserPrefs.getInstance().setPrivacyAgreed(true);
            NotificationCenter.sendNotification(PigFarmApplication.userAgreePrivacyEvent, null);
        }
    }
}
