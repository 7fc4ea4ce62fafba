// Stand-in for the ad SDK's attribution client: there is no attribution server here.
package vendor.adsdk.ads.server.attribution;

import android.content.Context;

import vendor.adsdk.ads.common.error.AdError;

public class AttributionClient {
    public static AttributionCallback lastCallback;

    public final Context context;

    public AttributionClient(Context context) {
        this.context = context;
    }

    public void setCallback(AttributionCallback callback) {
        lastCallback = callback;
    }

    public void fetch() {
        lastCallback.onFailure(new AdError());
    }
}
