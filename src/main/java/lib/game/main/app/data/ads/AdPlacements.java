/*
 * Each getter returns a fixed placement name. The launch test expects reward preloads under
 * exactly "Reward" and "ExtraReward", which match the two reward getters here.
 */
package lib.game.main.app.data.ads;

public class AdPlacements {
    public static String getInterstitialPlacement() {
        return "Interstitial";
    }

    public static String getRewardPlacement() {
        return "Reward";
    }

    public static String getExtraRewardPlacement() {
        return "ExtraReward";
    }

    public static String getNativePlacement() {
        return "Native";
    }

    public static String getExtraNativePlacement() {
        return "ExtraNative";
    }

    public static String getExpressPlacement() {
        return "Express";
    }

    public static String getExtraExpressPlacement() {
        return "ExtraExpress";
    }
}
