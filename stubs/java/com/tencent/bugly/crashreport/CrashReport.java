// Stand-in for Bugly's crash reporting (a crash service): keeps what it is given.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static String appId;
    public static boolean debug;

    /**
     * Only records its arguments; Bugly also starts crash capture.
     */
    public static void initCrashReport(Context context, String crashAppId, boolean isDebug) {
        appId = crashAppId;
        debug = isDebug;
    }
}
