/*
 * Lifecycle listener for the Android application. It writes one line per activity resume and pause
 * through AppLog, which also hands the line to LogDispatcher's listener, and it ignores every
 * other lifecycle event.
 */
package lib.game.main.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import lib.game.main.app.log.AppLog;

/** Writes each activity's resume and pause to the app log. */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityResumed(Activity activity) {
        // The simple class name keeps lines short, for example "onResume: PigFarmActivity";
        // activities with the same simple name in different packages log the same text.
        AppLog.info("onResume: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppLog.info("onPause: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
