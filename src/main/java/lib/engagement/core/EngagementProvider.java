/*
 * EngagementTracker calls each getter once per init, in the order of its record keys, and then
 * passes the finished line to log.
 */
package lib.engagement.core;

/** The values of one engagement record, and where the record is logged. */
public interface EngagementProvider {
    String getDeviceId();

    void log(String message);

    String getSegment();

    boolean isActive();

    float getScore();

    int getLevel();

    int getStage();

    int getCount();

    String getVersion();
}
