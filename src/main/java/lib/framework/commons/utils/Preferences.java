/*
 * Thin wrapper over the private SharedPreferences file "hs.app.preferences". Each get makes a new
 * wrapper, and every put opens its own editor and commits at once.
 */
package lib.framework.commons.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's one SharedPreferences file. */
public class Preferences {
    private final SharedPreferences prefs;

    private Preferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static Preferences get(Context context) {
        // Android returns the same SharedPreferences object for one file name within a process, so
        // wrappers from separate get calls see each other's writes.
        return new Preferences(context.getSharedPreferences("hs.app.preferences", Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // commit writes synchronously and blocks the caller, so the value is stored before the
        // call returns; its boolean result is ignored.
        prefs.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }
}
