/*
 * Singleton that gives the "Settings" entry of the "libAds" config section as a JSONObject.
 */
package lib.game.main.app.data.config;

import org.json.JSONObject;

import vendor.adsdk.commons.values.ConfigValues;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public JSONObject getAdSettings() {
        Object settings = ConfigValues.get("libAds", "Settings");
        // Any other value, null included, yields a new empty object, so edits made to it are never
        // kept.
        return settings instanceof JSONObject ? (JSONObject) settings : new JSONObject();
    }
}
