/*
 * Forwards an event name to Analytics when toAnalytics is true, and otherwise drops it.
 */
package lib.game.main.app.data.event;

import lib.framework.app.analytics.Analytics;

public class EventLogger {
    public static void logEvent(String name, boolean toAnalytics) {
        if (toAnalytics) {
            Analytics.logEvent(name);
        }
    }
}
