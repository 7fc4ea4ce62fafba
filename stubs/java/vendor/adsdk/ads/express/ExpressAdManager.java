// Stand-in for the ad SDK's express ad manager.
package vendor.adsdk.ads.express;

import vendor.adsdk.ads.common.AdManager;

public class ExpressAdManager extends AdManager {
    private static final ExpressAdManager INSTANCE = new ExpressAdManager();

    public static ExpressAdManager getInstance() {
        return INSTANCE;
    }
}
