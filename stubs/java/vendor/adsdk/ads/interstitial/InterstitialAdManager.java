// Stand-in for the ad SDK's interstitial ad manager.
package vendor.adsdk.ads.interstitial;

import vendor.adsdk.ads.common.AdManager;

public class InterstitialAdManager extends AdManager {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }
}
