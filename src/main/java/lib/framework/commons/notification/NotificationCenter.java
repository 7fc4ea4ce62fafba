/*
 * Static registry from notification name to a list of observers. No method here removes an
 * observer, and every send runs its observers on the caller's thread.
 */
package lib.framework.commons.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.framework.commons.utils.EventArgs;

/** Observers by notification name. sendNotification calls each observer of that name at once. */
public class NotificationCenter {
    public static final Map<String, List<NotificationObserver>> observers = new HashMap<>();

    public static synchronized void addObserver(String name, NotificationObserver observer) {
        // Adding the same observer twice makes it receive each notification twice.
        observers.computeIfAbsent(name, key -> new ArrayList<>()).add(observer);
    }

    public static void sendNotification(String name, EventArgs eventArgs) {
        List<NotificationObserver> receivers;
        synchronized (NotificationCenter.class) {
            // The list is copied under the lock and the observers run outside it, so an observer
            // may add observers during a send without disturbing this loop; those take part from
            // the next send. An unknown name gives an empty list.
            receivers = new ArrayList<>(observers.getOrDefault(name, new ArrayList<>()));
        }
        for (NotificationObserver observer : receivers) {
            observer.onReceive(name, eventArgs);
        }
    }
}
