/*
 * Reads the "channel" string from the application's manifest meta-data and picks
 * underscore-separated fields from it. Every lookup asks the package manager again, and any
 * failure yields an empty string.
 */
package lib.framework.commons.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The manifest's "channel" meta-data: store_agency_adGroup_adCampaign_id. */
public class ChannelUtils {
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("channel");
            // A missing meta-data bundle and a missing key both become "", never null.
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAdGroup(Context context) {
        return field(context, 2);
    }

    public static String getAdCampaign(Context context) {
        return field(context, 3);
    }

    private static String field(Context context, int index) {
        String[] fields = getChannel(context).split("_");
        // For "GP_agency_group1_campaign1_1" the split gives five fields, so index 2 is "group1"
        // and index 3 is "campaign1". An empty channel splits to one empty field, so both getters
        // return "".
        return fields.length > index ? fields[index] : "";
    }
}
