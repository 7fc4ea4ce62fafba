// Stand-in for an obfuscated call that attachBaseContext makes; nothing here needs its work.
package c.b.d;

import android.content.Context;

public class a {
    public static void c(Context context) {
    }
}
