// Stand-in for the ad SDK's Autopilot config.
package vendor.adsdk.autopilot;

import android.content.Context;

import java.util.List;

public class AutopilotConfig {
    public Context context;
    public List<String> topics;

    public static class Builder {
        private final AutopilotConfig config = new AutopilotConfig();

        public Builder(Context context, List<String> topics) {
            config.context = context;
            config.topics = topics;
        }

        public AutopilotConfig build() {
            return config;
        }
    }
}
