// Stand-in for the support library's TraceCompat: hands on to android.os.Trace.
package android.support.v4.os;

import android.os.Trace;

public class TraceCompat {
    /**
     * Calls Trace at every API level; the support library skips it below 18.
     */
    public static void beginSection(String sectionName) {
        Trace.beginSection(sectionName);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
