// Stand-in for Autopilot's user properties: an edit is kept on apply.
package vendor.adsdk.autopilot;

import java.util.ArrayList;
import java.util.List;

public class UserProperties {
    public boolean logEnabled;
    public final List<String> logs = new ArrayList<>();

    public Editor edit() {
        return new Editor();
    }

    public class Editor {
        private Boolean newLogEnabled;
        private final List<String> newLogs = new ArrayList<>();

        public void setLogEnabled(boolean enabled) {
            newLogEnabled = enabled;
        }

        public void appendLog(String line) {
            newLogs.add(line);
        }

        public void apply() {
            if (newLogEnabled != null) {
                logEnabled = newLogEnabled;
            }
            logs.addAll(newLogs);
        }
    }
}
