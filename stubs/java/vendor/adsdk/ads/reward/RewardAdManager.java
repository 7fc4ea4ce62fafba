// Stand-in for the ad SDK's reward ad manager.
package vendor.adsdk.ads.reward;

import vendor.adsdk.ads.common.AdManager;

public class RewardAdManager extends AdManager {
    private static final RewardAdManager INSTANCE = new RewardAdManager();

    public static RewardAdManager getInstance() {
        return INSTANCE;
    }
}
