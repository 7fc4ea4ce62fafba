// Stand-in for the MIIT device-identifier SDK (a device service).
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static Context context;

    public static void InitEntry(Context initContext) {
        context = initContext;
    }
}
