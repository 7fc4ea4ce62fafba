/*
 * Forwards each line, with its TYPE_INFO or TYPE_ERROR type, to a single static listener,
 * synchronously on the caller's thread.
 */
package lib.framework.app.log;

/** Hands each log line to the one listener; a new listener replaces the old one. */
public class LogDispatcher {
    public static final int TYPE_INFO = 0;
    public static final int TYPE_ERROR = 1;

    public static Listener listener;

    public static void setListener(Listener newListener) {
        listener = newListener;
    }

    public static void dispatch(String line, int type) {
        // With no listener, or after setListener(null), lines are dropped silently.
        if (listener != null) {
            listener.onLog(line, type);
        }
    }

    public interface Listener {
        void onLog(String line, int type);
    }
}
