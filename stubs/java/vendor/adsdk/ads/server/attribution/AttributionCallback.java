// Stand-in for the ad SDK's attribution callback.
package vendor.adsdk.ads.server.attribution;

import net.appcloudbox.ads.adserver.model.AttributionInfo;
import vendor.adsdk.ads.common.error.AdError;

public interface AttributionCallback {
    void onFailure(AdError error);

    void onSuccess(AttributionInfo attributionInfo);
}
