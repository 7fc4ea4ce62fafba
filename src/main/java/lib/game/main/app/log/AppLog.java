/*
 * Sends each line to LogDispatcher's listener first and then to the Android log under tag
 * "AppLog", as info or as error.
 */
package lib.game.main.app.log;

import android.util.Log;

import lib.framework.app.log.LogDispatcher;

public class AppLog {
    public static void info(String line) {
        LogDispatcher.dispatch(line, LogDispatcher.TYPE_INFO);
        Log.i("AppLog", line);
    }

    public static void report(String line) {
        LogDispatcher.dispatch(line, LogDispatcher.TYPE_ERROR);
        Log.e("AppLog", line);
    }
}
