// Stand-in for an obfuscated logging library: a log adapter over a format strategy.
package e.k.a;

public class a {
    public final h_2 strategy;

    public a(h_2 strategy) {
        this.strategy = strategy;
    }

    /** Whether a line of this level and tag is logged. */
    public boolean a(int level, String tag) {
        return true;
    }
}
