// Stand-in for the ad SDK (an ad service): keeps what it is given, shows no ads.
package vendor.adsdk;

import android.content.Context;

import org.json.JSONObject;

public class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();
    public static String oaid = "";

    public Context context;
    public boolean enabled;
    public String[] attribution;
    public int configTimeout;
    public JSONObject adSettings;

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public static String getOaid() {
        return oaid;
    }

    public void init(Context context, InitListener listener) {
        this.context = context;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAttribution(String mediaSource, String channel, String adGroup, String agency,
                               String campaign, String campaignId, String adsetId) {
        attribution = new String[]{mediaSource, channel, adGroup, agency, campaign, campaignId, adsetId};
    }

    public void applyConfig(int timeout, JSONObject settings) {
        configTimeout = timeout;
        adSettings = settings;
    }

    public interface InitListener {
    }
}
