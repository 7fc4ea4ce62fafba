// Stand-in for an obfuscated logging library: the format strategy and its builder.
package e.k.a;

public class h_2 {
    public String tag;
    public int methodCount;
    public boolean showThreadInfo;

    public static b a() {
        return new b();
    }

    public static class b {
        private final h_2 strategy = new h_2();

        public b a(String tag) {
            strategy.tag = tag;
            return this;
        }

        public b a(int methodCount) {
            strategy.methodCount = methodCount;
            return this;
        }

        public b a(boolean showThreadInfo) {
            strategy.showThreadInfo = showThreadInfo;
            return this;
        }

        public h_2 a() {
            return strategy;
        }
    }
}
