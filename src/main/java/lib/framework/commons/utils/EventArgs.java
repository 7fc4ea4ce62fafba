/*
 * Empty argument type carried with each notification to its observers; it holds no data.
 */
package lib.framework.commons.utils;

public class EventArgs {
}
