/*
 * Shared base for the Robolectric app tests. resetHost runs before each test, app() returns the
 * lazily created application, and relaunch starts another application instance. idleMain lets
 * tests run posted work, and logs reads Android log lines by tag.
 */
package com.alreza.countmoney.cn;

import com.tormerio.app.framework.HSApplication;

import java.util.List;
import java.util.stream.Collectors;

import lib.framework.app.activity.ActivityTracker;
import lib.framework.app.analytics.Analytics;
import lib.framework.app.log.LogDispatcher;
import lib.framework.commons.notification.NotificationCenter;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** Names the process as the host would and clears the statics that outlive one test's app. */
public abstract class AppTestBase {
    public static final String PACKAGE = "com.alreza.countmoney.cn";
    /**
     * Startup task names in the order StartupRunner is expected to log them.
     */
    public static final String[] TASKS = {"registerActivityLifecycle", "initConfig", "initAnonymousLogin",
            "AddObservers", "initAutopilot", "initUmeng", "initBugly", "initFlurry", "initAd", "initSound",
            "initEsUserEngagementEvent", "initLog"};

    @Before
    public void resetHost() {
        HSApplication.processName = PACKAGE;
        // Without this, observers from an earlier test's application would still receive this
        // test's notifications.
        NotificationCenter.observers.clear();
        // Zeroed so that the first activity started in this test opens a new session.
        ActivityTracker.startedCount = 0;
        ActivityTracker.sessionOpen = false;
        LogDispatcher.setListener(null);
        Analytics.setEnabled(true);
    }

    public static PigFarmApplication app() {
        // With lazy loading, the application is built and created on the first call, not before
        // the test starts.
        return (PigFarmApplication) RuntimeEnvironment.getApplication();
    }

    /** The next launch of the app on the same storage, as the host starts it. */
    public static void relaunch() {
        PigFarmApplication next = new PigFarmApplication();
        // Attaching the current base context gives the new instance the same preferences and files
        // as the first one.
        next.attachBaseContext(app().getBaseContext());
        next.onCreate();
    }

    public static void idleMain() {
        // Runs every task queued on the main looper, such as posted callbacks and config
        // notifications.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static List<String> logs(String tag) {
        // Returns only the message texts, in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
