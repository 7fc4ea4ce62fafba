/*
 * Immutable pairing of a log name with the runnable that StartupRunner executes.
 */
package lib.tools.startup;

public class StartupTask {
    public final String name;
    public final Runnable runnable;

    public StartupTask(String name, Runnable runnable) {
        this.name = name;
        this.runnable = runnable;
    }
}
