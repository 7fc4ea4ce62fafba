// Stand-in for the ad SDK's placement managers: keeps the activated and preloaded placements.
package vendor.adsdk.ads.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdManager {
    public final List<String> activated = new ArrayList<>();
    public final List<String> preloaded = new ArrayList<>();

    public void activatePlacements(String[] placements) {
        activated.addAll(Arrays.asList(placements));
    }

    public void preload(int count, String placement) {
        for (int i = 0; i < count; i++) {
            preloaded.add(placement);
        }
    }
}
