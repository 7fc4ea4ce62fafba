package lib.framework.app.activity;

import android.app.Activity;

import lib.framework.commons.notification.NotificationCenter;

/**
 * Counts started activities. A session opens when the first one starts and closes when the last
 * one stops after a back press.
 */
public class ActivityTracker {
    public static int startedCount;
    public static boolean sessionOpen;

    public static void onCreated(Activity activity) {
    }

    public static void onStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1 && !sessionOpen) {
            sessionOpen = true;
            NotificationCenter.sendNotification("hs.app.session.SESSION_START", null);
        }
    }

    public static void onStopped(Activity activity, boolean backPressed) {
        startedCount--;
        if (startedCount == 0 && backPressed) {
            sessionOpen = false;
        }
    }

    public static void onDestroyed(Activity activity) {
    }
}
