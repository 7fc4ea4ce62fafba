// Stand-in for the ad SDK's config store: the config asset as JSON and the launch records.
package vendor.adsdk.commons.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Scanner;

import org.json.JSONObject;

public class ConfigStore {
    public static String configFileName;
    public static JSONObject config = new JSONObject();
    public static JSONObject launchInfo = new JSONObject();
    public static JSONObject lastSessionInfo = new JSONObject();
    public static boolean attached;
    public static boolean initialized;

    public static void setConfigFileName(String name) {
        configFileName = name;
    }

    /** Reads the config and opens a new launch record; the record before it is the last session. */
    public static void attach(Context context) {
        try (Scanner in = new Scanner(context.getAssets().open(configFileName), "UTF-8")) {
            config = new JSONObject(in.useDelimiter("\\A").next());
            SharedPreferences prefs = context.getSharedPreferences("adsdk.config_store", Context.MODE_PRIVATE);
            lastSessionInfo = new JSONObject(prefs.getString("launch", "{}"));
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            launchInfo = new JSONObject()
                    .put("launchId", lastSessionInfo.optInt("launchId", 0) + 1)
                    .put("appVersionCode", info.versionCode)
                    .put("appVersion", info.versionName)
                    .put("osVersion", Build.VERSION.RELEASE);
            prefs.edit().putString("launch", launchInfo.toString()).commit();
            attached = true;
        } catch (Exception e) {
            throw new IllegalStateException("config store cannot attach", e);
        }
    }

    public static JSONObject getLaunchInfo() {
        return launchInfo;
    }

    public static JSONObject getSessionInfo() {
        return launchInfo;
    }

    public static JSONObject getLastSessionInfo() {
        return lastSessionInfo;
    }

    public static void init(Context context) {
        initialized = true;
    }
}
