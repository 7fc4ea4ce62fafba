/*
 * Static helpers: init announces "config_refresh_finished" on the main looper, and getString reads
 * one value by key path.
 */
package lib.game.main.app.data.config;

import android.os.Handler;
import android.os.Looper;

import lib.framework.commons.notification.NotificationCenter;
import vendor.adsdk.commons.values.ConfigValues;

/** The game's reader over the loaded config. */
public class ConfigReader {
    public static void init() {
        // Posted, so it reaches observers that are added after init in the same pass.
        new Handler(Looper.getMainLooper()).post(
                () -> NotificationCenter.sendNotification("config_refresh_finished", null));
    }

    public static String getString(String defValue, String[] path) {
        String value = ConfigValues.getString(path);
        // Only a null from ConfigValues falls back to defValue; an empty string value is returned
        // as it is.
        return value == null ? defValue : value;
    }
}
