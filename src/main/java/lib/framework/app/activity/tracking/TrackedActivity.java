/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package lib.framework.app.activity.tracking;

public interface TrackedActivity {
}
