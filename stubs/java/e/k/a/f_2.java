// Stand-in for an obfuscated logging library: the logger's adapter list.
package e.k.a;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public static final List<a> adapters = new ArrayList<>();

    public static void a(a adapter) {
        adapters.add(adapter);
    }
}
