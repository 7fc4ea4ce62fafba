// Stand-in for the ad SDK's config values: reads paths of the loaded config.
package vendor.adsdk.commons.values;

import org.json.JSONObject;

import vendor.adsdk.commons.config.ConfigStore;

public class ConfigValues {
    public static Object get(String... path) {
        Object value = ConfigStore.config;
        for (String key : path) {
            value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
        }
        return value;
    }

    public static String getString(String... path) {
        Object value = get(path);
        return value instanceof String ? (String) value : null;
    }
}
