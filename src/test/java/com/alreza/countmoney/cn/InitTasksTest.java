/*
 * Robolectric tests that call the app's startup initialisers one at a time and then read back what
 * each one handed to the SDK classes. Those classes keep their arguments in public static or
 * singleton fields. Every test reaches the application through app() and reads log output through
 * logs(tag), both from AppTestBase. The ad tests fix an order: initAds must run before
 * AttributionClient.lastCallback holds a callback, and Autopilot's log route must keep working
 * after initAds adds the ad SDK's own. List checks use contains, so entries already in a singleton
 * list do not fail them.
 */
package com.alreza.countmoney.cn;

import android.os.Build;
import android.util.Log;

import com.ad.adcaffe.Model.Device;
import com.ad.adcaffe.network.AdCaffeManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tormerio.app.framework.HSApplication;
import com.umeng.commonsdk.UMConfigure;
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Printer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.framework.app.analytics.Analytics;
import lib.game.main.app.log.AppLog;
import lib.game.main.app.sound.SoundManager;

import net.appcloudbox.AcbAdsProvider;
import net.appcloudbox.ads.adserver.model.AttributionInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import vendor.adsdk.AdSdk;
import vendor.adsdk.ads.express.ExpressAdManager;
import vendor.adsdk.ads.interstitial.InterstitialAdManager;
import vendor.adsdk.ads.nativead.NativeAdManager;
import vendor.adsdk.ads.reward.RewardAdManager;
import vendor.adsdk.ads.server.attribution.AttributionClient;
import vendor.adsdk.autopilot.UserProperties;
import vendor.adsdk.autopilot.Autopilot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class InitTasksTest extends AppTestBase {
    @Test
    public void initAdSetsChannelAttributionOnceAndActivatesPlacements() {
        app().initAds();
        assertSame(app(), AdSdk.getInstance().context);
        assertTrue(AdSdk.getInstance().enabled);
        // Before any attribution answer, only the media source "op" and the channel "pigfarm_cn"
        // are set. The ad group, agency, campaign, campaign id and adset id slots hold empty
        // strings, not null.
        assertArrayEquals(new String[]{"op", "pigfarm_cn", "", "", "", "", ""}, AdSdk.getInstance().attribution);
        // A line logged through AppLog after initAds must arrive in AcbAdsProvider.lines, so
        // initAds has to connect the app log to the ad SDK's log sink.
        AppLog.info("ads line");
        assertTrue(AcbAdsProvider.lines.contains("ads line"));
        assertTrue(NativeAdManager.getInstance().activated.containsAll(Arrays.asList("Native", "ExtraNative")));
        assertTrue(RewardAdManager.getInstance().activated.containsAll(Arrays.asList("Reward", "ExtraReward")));
        assertTrue(InterstitialAdManager.getInstance().activated.contains("Interstitial"));
        assertTrue(ExpressAdManager.getInstance().activated.containsAll(Arrays.asList("Express", "ExtraExpress")));

        // After the field is cleared, a second initAds must leave it null, so the channel-only
        // attribution is written on the first call only.
        AdSdk.getInstance().attribution = null;
        app().initAds();
        assertNull(AdSdk.getInstance().attribution);
    }

    @Test
    public void attributionSuccessSetsTheFullAttribution() {
        app().initAds();
        // AttributionClient.fetch here only ever reports failure, so the test fires the success
        // path itself through the callback that initAds registered. Trace: agency "agencyA",
        // campaign id "c7" and adset id "s9" fill slots 3, 5 and 6. Slots 2 and 4 get "group1" and
        // "campaign1", which the callback does not carry.
        AttributionClient.lastCallback.onSuccess(new AttributionInfo("agencyA", "c7", "s9"));
        assertArrayEquals(new String[]{"op", "pigfarm_cn", "group1", "agencyA", "campaign1", "c7", "s9"},
                AdSdk.getInstance().attribution);
    }

    @Test
    public void autopilotKeepsGettingLogLinesAfterInitAdAddsItsListener() {
        app().initAutopilot();
        UserProperties properties = Autopilot.getInstance().getUserProperties();
        assertTrue(properties.logEnabled);
        // initAds runs second and must add its log route beside Autopilot's rather than replace
        // it, so one AppLog line has to reach both lists.
        app().initAds();
        AppLog.info("shared line");
        assertTrue(properties.logs.contains("shared line"));
        assertTrue(AcbAdsProvider.lines.contains("shared line"));
    }

    @Test
    public void umengBuglyAndFlurryTakeConfigAndChannel() {
        app().initUmeng();
        app().initBugly();
        app().initFlurry();
        assertEquals("pigfarm-umeng-app-key", UMConfigure.appKey);
        assertEquals("pigfarm-umeng-push-key", UMConfigure.pushSecret);
        // The default channel "GP_agency_group1_campaign1_1" carries the same group and campaign
        // as the full attribution above.
        assertEquals("GP_agency_group1_campaign1_1", UMConfigure.channel);
        assertEquals("pigfarm-bugly-app-id", CrashReport.appId);
        assertTrue(Analytics.enabled);
    }

    @Test
    public void flurryIsSwitchedOffForTheOrganicStoreChannel() {
        // Rewrites the "channel" meta-data of the installed package before initFlurry reads it.
        // With this organic store channel, Analytics must stay off.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(PACKAGE)
                .applicationInfo.metaData.putString("channel", "YYB_organic_none_none_0");
        app().initFlurry();
        assertFalse(Analytics.enabled);
    }

    @Test
    public void engagementRecordReachesTheLogListener() throws Exception {
        List<String> lines = new ArrayList<>();
        // The listener collects every line the app logs. The engagement record must be the first
        // line, written as "engagement: " followed by JSON; any other first line makes the parse
        // below throw.
        HSApplication.setLogListener(lines::add);
        app().initEsUserEngagement();
        JSONObject record = new JSONObject(lines.get(0).substring("engagement: ".length()));
        // A fresh install gives the default record: segment "default", inactive, level and stage
        // 1, count 0 and score 0.0.
        assertEquals(HSApplication.getInstallationId(), record.getString("deviceId"));
        assertEquals("default", record.getString("segment"));
        assertFalse(record.getBoolean("active"));
        assertEquals(1, record.getInt("level"));
        assertEquals(1, record.getInt("stage"));
        assertEquals(0, record.getInt("count"));
        assertEquals(0.0, record.getDouble("score"), 0);
        assertEquals("1.0-1", record.getString("version"));
    }

    @Test
    public void initLogAddsAnHttpLogAdapterThatLogsNothing() {
        List<LogAdapter> added = new ArrayList<>();
        // Replaces Logger's printer with a proxy that records each adapter passed to addAdapter
        // and answers every other call with null. Nothing is printed, and the adapter that initLog
        // adds can be read back.
        Logger.printer((Printer) Proxy.newProxyInstance(Printer.class.getClassLoader(), new Class<?>[]{Printer.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("addAdapter")) {
                        added.add((LogAdapter) args[0]);
                    }
                    return null;
                }));
        app().initLog();
        LogAdapter adapter = added.get(0);
        // isLoggable is false for ERROR, so Logger never routes a line to this adapter. Called
        // directly, log must still write under the HttpLog tag.
        assertFalse(adapter.isLoggable(Log.ERROR, "HttpLog"));
        adapter.log(Log.ERROR, null, "line");
        assertFalse(logs("HttpLog").isEmpty());
    }

    @Test
    public void initSoundKeepsContextAndSoundPool() {
        app().initSound();
        assertSame(app(), SoundManager.getInstance().context);
        assertNotNull(SoundManager.getInstance().soundPool);
    }

    @Test
    public void deviceTakesArgumentsIdentifiersAndBuild() {
        // generateObject reads these identifiers from the statics, so they must be set before it
        // runs.
        AdCaffeManager.mGaid = "gaid";
        AdCaffeManager.ifatype = 2;
        AdCaffeManager.mAdid = "adid";
        AdCaffeManager.macAddress = "mac";
        AdCaffeManager.ssid = "ssid";
        AdCaffeManager.wifiMac = "wifi";
        AdSdk.oaid = "oaid";
        Device d = new Device();
        d.generateObject("zh", 1, "ua", 720, 1280, 2, 3, "carrier", "10.0.0.2", 4, "9.9");
        // The eleven arguments map in order to language, dnt, ua, w, h, pxratio, connectiontype,
        // carrier, ip, devicetype and sdkversion. That is why 4 and "9.9" appear swapped in this
        // list, which follows field order. The field os is "android", and osv, make and model come
        // from Build.
        assertEquals(Arrays.asList("gaid", 2, "adid", "oaid", "android", Build.VERSION.RELEASE, "zh", 1, Build.MANUFACTURER,
                        Build.MODEL, "ua", 720, 1280, 2, 3, "carrier", "10.0.0.2", "9.9", 4, "mac", "ssid", "wifi"),
                Arrays.asList(d.ifa, d.ifatype, d.adid, d.oaid, d.os, d.osv, d.language, d.dnt, d.make, d.model, d.ua,
                        d.w, d.h, d.pxratio, d.connectiontype, d.carrier, d.ip, d.sdkversion, d.devicetype, d.mac,
                        d.ssid, d.wifi_mac));
    }
}
