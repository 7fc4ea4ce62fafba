/*
 * Logs each task's name under tag "StartupRunner" before running it on the caller's thread, and
 * the launch tests read these lines to check the order. A task that throws stops the tasks after
 * it.
 */
package lib.tools.startup;

import android.util.Log;

import java.util.List;

/** Runs the tasks in list order, each once. */
public class StartupRunner {
    public static void run(List<StartupTask> tasks) {
        for (StartupTask task : tasks) {
            Log.i("StartupRunner", task.name);
            task.runnable.run();
        }
    }
}
