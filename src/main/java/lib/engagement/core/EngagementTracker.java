/*
 * Builds one JSON record from the provider's getters and passes its text, prefixed "engagement: ",
 * to the same provider's log. A JSONException is logged through log instead, so init never lets
 * one escape.
 */
package lib.engagement.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Hands one engagement record to provider.log; its upload server is not part of this app. */
public class EngagementTracker {
    public static void init(Context context) {
        // setProvider must have run first, because the provider is used with no null check.
        EngagementProvider provider = EngagementConfig.getProvider();
        try {
            JSONObject record = new JSONObject()
                    .put("deviceId", provider.getDeviceId())
                    .put("segment", provider.getSegment())
                    .put("active", provider.isActive())
                    .put("score", (double) provider.getScore())
                    .put("level", provider.getLevel())
                    .put("stage", provider.getStage())
                    .put("count", provider.getCount())
                    .put("version", provider.getVersion());
            provider.log("engagement: " + record);
        } catch (JSONException e) {
            provider.log("engagement: " + e);
        }
    }
}
