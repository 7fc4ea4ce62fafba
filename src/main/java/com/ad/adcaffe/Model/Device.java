/*
 * Builds a flat record of device identifiers, OS, screen, network and carrier details;
 * generateObject fills every public field from its arguments, from static values held by
 * AdCaffeManager, from AdSdk.getOaid() and from android.os.Build.
 */
package com.ad.adcaffe.Model;

import android.os.Build;

import com.ad.adcaffe.network.AdCaffeManager;

import vendor.adsdk.AdSdk;

public class Device {
    public String ifa; //gaid
    public int ifatype; //gaid type
    public String adid;
    public String oaid;
    public String os;
    public String osv;
    public String language;
    public int dnt;
    public String make;
    public String model;
    public String ua;
    public int w;
    public int h;
    /**
     * Boxed, unlike w and h, so it holds null when the caller passes null.
     */
    public Integer pxratio;
    public int connectiontype;
    public String carrier;
    public String ip;
    public String sdkversion;
    public int devicetype;
    public String mac;
    public String ssid;
    public String wifi_mac;

    /**
     * Overwrites every field on each call; the identifier, MAC and SSID fields copy
     * AdCaffeManager's static values as they are at call time, so later changes there show up only
     * after generateObject runs again. os is always the literal android.
     */
    public void generateObject(String language_, int dnt_, String ua_, int width_, int height_, Integer pxratio_, int connectiontype_, String carrier_, String ip_, int devicetype_, String version) {
        ifa = AdCaffeManager.mGaid;
        ifatype = AdCaffeManager.ifatype;
        adid = AdCaffeManager.mAdid;
        oaid = AdSdk.getOaid();
        os = "android";
        osv = Build.VERSION.RELEASE;
        language = language_;
        dnt = dnt_;
        make = Build.MANUFACTURER;
        model = Build.MODEL;
        ua = ua_;
        w = width_;
        h = height_;
        pxratio = pxratio_;
        connectiontype = connectiontype_;
        carrier = carrier_;
        ip = ip_;
        sdkversion = version;
        devicetype = devicetype_;
        mac = AdCaffeManager.macAddress;
        ssid = AdCaffeManager.ssid;
        wifi_mac = AdCaffeManager.wifiMac;
    }
}
