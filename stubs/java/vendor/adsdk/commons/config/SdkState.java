// Stand-in for the ad SDK's state: ready once the config store is attached.
package vendor.adsdk.commons.config;

public class SdkState {
    public static boolean isReady() {
        return ConfigStore.attached;
    }
}
