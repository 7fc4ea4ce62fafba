// Stand-in for the ad SDK's Autopilot (remote experiments service).
package vendor.adsdk.autopilot;

public class Autopilot {
    private static final Autopilot INSTANCE = new Autopilot();

    public AutopilotConfig config;
    private final UserProperties userProperties = new UserProperties();

    public static Autopilot getInstance() {
        return INSTANCE;
    }

    public void init(AutopilotConfig config) {
        this.config = config;
    }

    public UserProperties getUserProperties() {
        return userProperties;
    }
}
