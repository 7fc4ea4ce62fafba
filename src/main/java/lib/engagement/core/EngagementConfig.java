/*
 * Static holder for the one EngagementProvider that EngagementTracker reads; a new provider
 * replaces the old one, and null clears it.
 */
package lib.engagement.core;

public class EngagementConfig {
    private static EngagementProvider provider;

    public static void setProvider(EngagementProvider newProvider) {
        provider = newProvider;
    }

    public static EngagementProvider getProvider() {
        return provider;
    }
}
