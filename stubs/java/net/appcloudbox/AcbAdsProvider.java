// Stand-in for the ad SDK's log sink: keeps the lines.
package net.appcloudbox;

import java.util.ArrayList;
import java.util.List;

public class AcbAdsProvider {
    public static final List<String> lines = new ArrayList<>();

    public static void log(String line) {
        lines.add(line);
    }
}
