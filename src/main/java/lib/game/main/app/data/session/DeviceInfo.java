/*
 * The device id is HSApplication's installation id, which the launch test shows survives a
 * relaunch.
 */
package lib.game.main.app.data.session;

import com.tormerio.app.framework.HSApplication;

public class DeviceInfo {
    public static String getDeviceId() {
        return HSApplication.getInstallationId();
    }
}
