// Stand-in for the ad SDK's error type.
package vendor.adsdk.ads.common.error;

public class AdError {
}
