/*
 * Starts the app's SDKs and services in the main process, gated on privacy consent. onCreate
 * subscribes to the agree-privacy notification and, when the process name equals the package name,
 * pre-initializes Umeng and Autopilot, then calls runInitTasks at once if UserPrefs already
 * records consent; otherwise runInitTasks waits until onReceive gets userAgreePrivacyEvent.
 * runInitTasks hands StartupRunner an ordered task list, one task of which subscribes to
 * session-start and config-refresh notifications, whose handlers log the session and apply ad
 * settings and preload ads. The ad and Autopilot tasks both attach to the shared log listener
 * chain in HSApplication.
 */
package com.alreza.countmoney.cn;

import android.content.Context;
import android.support.v4.os.TraceCompat;
import android.text.TextUtils;

import com.tormerio.app.framework.HSApplication;
import com.alreza.countmoney.cn.common.http.api.bean.AnonymousLoginBean;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import lib.engagement.core.EngagementConfig;
import lib.engagement.core.EngagementProvider;
import lib.engagement.core.EngagementTracker;
import lib.framework.app.analytics.Analytics;
import lib.framework.commons.notification.NotificationCenter;
import lib.framework.commons.notification.NotificationObserver;
import lib.framework.commons.utils.ChannelUtils;
import lib.framework.commons.utils.EventArgs;
import lib.game.main.app.ActivityCallbacks;
import lib.game.main.app.data.ads.AdPlacements;
import lib.game.main.app.data.config.AppConfig;
import lib.game.main.app.data.config.ConfigReader;
import lib.game.main.app.data.event.EventLogger;
import lib.game.main.app.data.session.DeviceInfo;
import lib.game.main.app.data.session.LaunchTracker;
import lib.game.main.app.data.session.SessionHelper;
import lib.game.main.app.data.session.UserPrefs;
import lib.game.main.app.data.user.LevelStore;
import lib.game.main.app.data.user.StageStore;
import lib.game.main.app.data.user.UserStats;
import lib.game.main.app.log.AppLog;
import lib.game.main.app.net.http.callback.HttpCallback;
import lib.game.main.app.net.user.UserManager;
import lib.game.main.app.segment.profile.UserSegment;
import lib.game.main.app.sound.SoundManager;
import lib.game.main.app.stats.ScoreStats;
import lib.tools.startup.StartupRunner;
import lib.tools.startup.StartupTask;
import lib.tools.util.AppInfo;
import lib.tools.util.OnceRunner;

import vendor.adsdk.AdSdk;
import vendor.adsdk.ads.common.error.AdError;
import vendor.adsdk.ads.express.ExpressAdManager;
import vendor.adsdk.ads.interstitial.InterstitialAdManager;
import vendor.adsdk.ads.nativead.NativeAdManager;
import vendor.adsdk.ads.reward.RewardAdManager;
import vendor.adsdk.ads.server.attribution.AttributionCallback;
import vendor.adsdk.ads.server.attribution.AttributionClient;
import vendor.adsdk.autopilot.Autopilot;
import vendor.adsdk.autopilot.AutopilotConfig;
import vendor.adsdk.autopilot.UserProperties;
import vendor.adsdk.commons.values.ConfigValues;

import java.util.ArrayList;
import java.util.List;

import net.appcloudbox.AcbAdsProvider;
import net.appcloudbox.ads.adserver.model.AttributionInfo;

public class PigFarmApplication extends HSApplication implements NotificationObserver {
    /**
     * Notification name that onReceive maps to runInitTasks; onCreate subscribes to it before the
     * process-name check.
     */
    public static String userAgreePrivacyEvent = "notification_user_agree_privacy";

    @Override
    public String getConfigFileName() {
        // HSApplication.attachBaseContext hands this name to ConfigStore, so it is read before
        // onCreate runs.
        return "config.ya";
    }

    @Override
    public void onReceive(String name, EventArgs eventArgs) {
        // Three names are handled; any other name falls through every branch and is ignored.
        if ("hs.app.session.SESSION_START".equals(name)) {
            EventLogger.logEvent("DogRaise_Session_Start", true);
            SessionHelper.onSessionStart();
        } else if ("config_refresh_finished".equals(name)) {
            //初始化广告
            AdSdk.getInstance().applyConfig(1500, AppConfig.getInstance().getAdSettings());
            // The ad settings are applied before the preloads are queued; the reward manager
            // preloads both its main and its extra placement, the interstitial manager one.
            InterstitialAdManager.getInstance().preload(1, AdPlacements.getInterstitialPlacement());
            RewardAdManager.getInstance().preload(1, AdPlacements.getRewardPlacement());
            RewardAdManager.getInstance().preload(1, AdPlacements.getExtraRewardPlacement());
        } else if (userAgreePrivacyEvent.equals(name)){
            // Lets the task list run after consent arrives, even when initProcessModules skipped
            // it because consent was not yet stored.
            runInitTasks();
        }
    }
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so appContext and ConfigStore are already set when
        // it is called.
        c.b.d.a.c(this);
    }

    /**
     * Runs only as one of the startup tasks, and this class subscribes to these two names only
     * here, so before runInitTasks the session-start and config-refresh branches of onReceive are
     * not reached through this registration.
     */
    public final void registerEventObservers() {
        NotificationCenter.addObserver("hs.app.session.SESSION_START", this);
        NotificationCenter.addObserver("config_refresh_finished", this);
    }

    /**
     * Starts the ad SDK and records install attribution in two stages: a channel-only attribution
     * guarded by OnceRunner, then a fuller one when the AttributionClient fetch succeeds. Finally
     * activates every placement the rest of the code serves.
     */
    public final void initAds() {
        AdSdk.getInstance().init(this, null);
        AdSdk.getInstance().setEnabled(true);
        // setLogListener wraps the LogDispatcher listener already installed, so AcbAdsProvider.log
        // receives each line after the earlier listeners.
        setLogListener(AcbAdsProvider::log);

        // Reads Application/AdChannelName, falling back to an empty string when it is missing;
        // initConfig runs earlier in the task list to set ConfigReader up.
        final String adChannel = ConfigReader.getString("",
            new String[]{"Application", "AdChannelName"});

        // The key first_init_ad_channel lets OnceRunner run this block once for that key; the five
        // fields after the channel stay empty until attribution details arrive.
        OnceRunner.getInstance().runOnce(() -> {
            AdSdk.getInstance().setAttribution("op", adChannel, "", "", "", "", "");
        }, "first_init_ad_channel");

        AttributionClient client = new AttributionClient(getApplicationContext());
        // A failed fetch is ignored, leaving the channel-only attribution in place.
        client.setCallback(new AttributionCallback() {
            @Override
            public void onFailure(AdError error) {
            }

            @Override
            public void onSuccess(AttributionInfo attributionInfo) {
                String agency = attributionInfo.getAgency();
                String adGroup = ChannelUtils.getAdGroup(getApplicationContext());
                String adCampaign = ChannelUtils.getAdCampaign(getApplicationContext());
                String campaignId = attributionInfo.getCampaign_id();
                String adsetId = attributionInfo.getAdset_id();
                // Overwrites the channel-only record: channel, group and campaign name come from
                // local config and ChannelUtils, while agency, campaign id and ad set id come from
                // the fetched AttributionInfo.
                AdSdk.getInstance().setAttribution("op", adChannel, adGroup, agency, adCampaign, campaignId, adsetId);
            }
        });
        client.fetch();

        // Each call activates one placement: native, reward and express each get a main and an
        // extra placement, interstitial just one.
        NativeAdManager.getInstance().activatePlacements(new String[]{AdPlacements.getNativePlacement()});
        NativeAdManager.getInstance().activatePlacements(new String[]{AdPlacements.getExtraNativePlacement()});
        RewardAdManager.getInstance().activatePlacements(new String[]{AdPlacements.getRewardPlacement()});
        RewardAdManager.getInstance().activatePlacements(new String[]{AdPlacements.getExtraRewardPlacement()});
        InterstitialAdManager.getInstance().activatePlacements(new String[]{AdPlacements.getInterstitialPlacement()});
        ExpressAdManager.getInstance().activatePlacements(new String[]{AdPlacements.getExpressPlacement()});
        ExpressAdManager.getInstance().activatePlacements(new String[]{AdPlacements.getExtraExpressPlacement()});
    }

    // 匿名登录, 用于获取用户id
    public final void loginAnonymously() {
        // Skips the request when a user id is already stored; a failed or empty response leaves
        // the id empty, so the next call asks again.
        if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            UserManager.getInstance().loginAnonymously(new HttpCallback<AnonymousLoginBean>() {
                @Override
                public void onSuccess(final AnonymousLoginBean anonymousLoginBean) {
                    // A nonzero code is routed to onFailure, which does nothing, and then reported
                    // to AppLog; only code 0 can store an id.
                    if (anonymousLoginBean.getCode() != 0) {
                        onFailure(anonymousLoginBean.getMessage());
                        AppLog.report("AnonymousLoginBean is not equals IHttpConstant.CODE_OK!!!");
                    } else {
                        // Code 0 with no data stores nothing, so the id stays empty.
                        if (anonymousLoginBean.getData() != null) {
                            UserManager.getInstance().setUserId(anonymousLoginBean.getData().getUser_id());
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }
    }

    /**
     * Turns on Autopilot user-property logging and forwards every dispatched log line into those
     * properties. Autopilot must already be set up, which preInitAutopilot does in
     * initProcessModules before runInitTasks can run from there.
     */
    public final void initAutopilot() {
        UserProperties.Editor editor = Autopilot.getInstance().getUserProperties().edit();
        editor.setLogEnabled(true);
        editor.apply();

        // initAds, later in the task list, adds its own listener; both get each line.
        HSApplication.setLogListener(line -> {
            // A fresh editor is opened per line, so each line is appended and applied on its own.
            UserProperties.Editor logEditor = Autopilot.getInstance().getUserProperties().edit();
            logEditor.appendLog(line);
            logEditor.apply();
        });
    }

    /**
     * Bugly takes its app id from config Application/BuglyAppId; the false argument turns its
     * debug mode off.
     */
    public final void initBugly() {
        // Bugly
        CrashReport.initCrashReport(getApplicationContext(), ConfigValues.getString("Application", "BuglyAppId"), false);
    }

    @Override
    public void onCreate() {
        // The trace section spans the whole of onCreate; the finally block ends it even if a step
        // throws, so begin and end stay paired.
        TraceCompat.beginSection("PigFarmApplication#onCreate");
        try {
            // Called first, before super.onCreate starts the framework.
            LaunchTracker.onAppCreate();

            super.onCreate();
            // Subscribed before the process check, so this observer exists even in processes that
            // skip initProcessModules.
            NotificationCenter.addObserver(userAgreePrivacyEvent, this);

            final String packageName = this.getPackageName();
            // getProcessName returns an empty string when the name cannot be read, so the
            // comparison then fails and module setup is skipped.
            String currentProcessName = HSApplication.getProcessName();
            if (TextUtils.equals(currentProcessName, packageName)) {
                initProcessModules();
            }
        } finally {
            TraceCompat.endSection();
        }
    }

    public final void initConfig() {
        ConfigReader.init();
    }

    /**
     * Gives the engagement library callbacks that read live values each time they are called, then
     * starts the tracker; the provider is installed before EngagementTracker.init.
     */
    public final void initEsUserEngagement() {
        EngagementConfig.setProvider(new EngagementProvider() {
            @Override
            public String getDeviceId() {
                return DeviceInfo.getDeviceId();
            }

            @Override
            public void log(String message) {
                AppLog.info(message);
            }

            @Override
            public String getSegment() {
                return UserSegment.getSegment();
            }

            @Override
            public boolean isActive() {
                return UserStats.isActive();
            }

            @Override
            public float getScore() {
                return ScoreStats.getScore();
            }

            @Override
            public int getLevel() {
                return LevelStore.INSTANCE.getLevel();
            }

            @Override
            public int getStage() {
                return StageStore.getStage();
            }

            @Override
            public int getCount() {
                return UserStats.getCount();
            }

            @Override
            public String getVersion() {
                // Joins name and code with a hyphen, so version name 2.1 with code 35 yields
                // 2.1-35.
                return AppInfo.getVersionName(HSApplication.getAppContext()) + "-" + AppInfo.getVersionCode(HSApplication.getAppContext());
            }

        });
        EngagementTracker.init(this);
    }

    public final void initFlurry() {
        // Flurry
        String channel = ChannelUtils.getChannel(this);
        // Turns Analytics off for this one channel only; any other channel leaves its enabled
        // state unchanged.
        if ("YYB_organic_none_none_0".equals(channel)) {
            Analytics.setEnabled(false);
        }
    }

    /**
     * Registers a Logger adapter tagged HttpLog that shows one stack method line and the thread;
     * these format settings only reach output if isLoggable below stops returning false.
     */
    public final void initLog() {
        PrettyFormatStrategy.Builder format = PrettyFormatStrategy.newBuilder();
        format.tag("HttpLog");
        format.methodCount(1);
        format.showThreadInfo(true);
        PrettyFormatStrategy formatStrategy = format.build();

        // Every log level is switched off for this adapter
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });

    }

    public final void initSound() {
        SoundManager.getInstance().init(this);
    }

    /**
     * Completes the Umeng setup begun by preInitUmeng with the same app key and channel, adding
     * the push key and the phone device type; page views are collected automatically and Umeng's
     * own logs are off.
     */
    public final void initUmeng() {
        String channel = ChannelUtils.getChannel(this);
        UMConfigure.init(this, ConfigValues.getString("libCommons", "Umeng", "AppKey"), channel, UMConfigure.DEVICE_TYPE_PHONE, ConfigValues.getString("libCommons", "Umeng", "PushKey"));
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
    }

    /**
     * Umeng and Autopilot are pre-initialized in the main process whether or not consent is
     * stored; the full task list runs from here only when UserPrefs says consent was given.
     */
    public final void initProcessModules() {
        preInitUmeng();
        preInitAutopilot();

        if (UserPrefs.getInstance().isPrivacyAgreed()) {
            runInitTasks();
        }
    }

    /**
     * Builds a fresh list of named tasks on every call and gives it to StartupRunner. The list
     * places initConfig before initAd, which reads ConfigReader, and initAutopilot before initAd,
     * so the ad log listener wraps the Autopilot one.
     */
    public final void runInitTasks() {
        List<StartupTask> workQueue = new ArrayList<>();
        workQueue.add(new StartupTask("registerActivityLifecycle", this::registerActivityLifecycle));
        workQueue.add(new StartupTask("initConfig", this::initConfig));
        workQueue.add(new StartupTask("initAnonymousLogin", this::loginAnonymously));
        workQueue.add(new StartupTask("AddObservers", this::registerEventObservers));
        workQueue.add(new StartupTask("initAutopilot", this::initAutopilot));
        workQueue.add(new StartupTask("initUmeng", this::initUmeng));
        workQueue.add(new StartupTask("initBugly", this::initBugly));
        workQueue.add(new StartupTask("initFlurry", this::initFlurry));
        workQueue.add(new StartupTask("initAd", this::initAds));
        workQueue.add(new StartupTask("initSound", this::initSound));
        workQueue.add(new StartupTask("initEsUserEngagementEvent", this::initEsUserEngagement));
        workQueue.add(new StartupTask("initLog", this::initLog));

        StartupRunner.run(workQueue);
    }

    public final void preInitAutopilot() {
        ArrayList<String> topicList = new ArrayList<>();
        // Autopilot is built with an empty topic list; initAutopilot later edits the user
        // properties of this same instance.
        AutopilotConfig config = new AutopilotConfig.Builder(this, topicList).build();
        Autopilot.getInstance().init(config);
    }

    /**
     * Passes only the app key and channel, and runs before the consent check in
     * initProcessModules; initUmeng adds the rest later.
     */
    public final void preInitUmeng() {
        String channel = ChannelUtils.getChannel(this);

        UMConfigure.preInit(this, ConfigValues.getString("libCommons", "Umeng", "AppKey"), channel);
    }

    /**
     * Each runInitTasks call registers another ActivityCallbacks instance.
     */
    public final void registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityCallbacks());
    }


}
