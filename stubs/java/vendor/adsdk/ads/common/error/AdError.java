// Stand-in for the ad SDK's error type.
package vendor.adsdk.ads.common.error;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
