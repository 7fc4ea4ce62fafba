/*
 * Counts started activities in static fields and sends the "hs.app.session.SESSION_START"
 * notification when the count reaches one while no session is open. onCreated and onDestroyed do
 * nothing.
 */
package lib.framework.app.activity;

import android.app.Activity;

import lib.framework.commons.notification.NotificationCenter;

/** A session opens with the first started activity and closes when the last one leaves by back. */
public class ActivityTracker {
    public static int startedCount;
    public static boolean sessionOpen;

    public static void onCreated(Activity activity) {
    }

    public static void onStarted(Activity activity) {
        startedCount++;
        // A count of 1 inside a session that is still open, such as after the app was left without
        // back, sends nothing.
        if (startedCount == 1 && !sessionOpen) {
            sessionOpen = true;
            NotificationCenter.sendNotification("hs.app.session.SESSION_START", null);
        }
    }

    public static void onStopped(Activity activity, boolean backPressed) {
        startedCount--;
        // Only a last stop made by back closes the session; leaving any other way keeps
        // sessionOpen true.
        if (startedCount == 0 && backPressed) {
            sessionOpen = false;
        }
    }

    public static void onDestroyed(Activity activity) {
    }
}
