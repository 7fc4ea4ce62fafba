// Stand-in for the AdCaffe ad network's manager: the device identifiers it keeps.
package com.ad.adcaffe.network;

public class AdCaffeManager {
    public static String mGaid;
    public static int ifatype;
    public static String mAdid;
    public static String macAddress;
    public static String ssid;
    public static String wifiMac;
}
