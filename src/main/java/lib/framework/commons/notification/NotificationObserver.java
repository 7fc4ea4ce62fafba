/*
 * Callback that NotificationCenter invokes with the notification name and its possibly null
 * arguments.
 */
package lib.framework.commons.notification;

import lib.framework.commons.utils.EventArgs;

public interface NotificationObserver {
    void onReceive(String name, EventArgs eventArgs);
}
