// Stand-in for the ad SDK's native ad manager.
package vendor.adsdk.ads.nativead;

import vendor.adsdk.ads.common.AdManager;

public class NativeAdManager extends AdManager {
    private static final NativeAdManager INSTANCE = new NativeAdManager();

    public static NativeAdManager getInstance() {
        return INSTANCE;
    }
}
