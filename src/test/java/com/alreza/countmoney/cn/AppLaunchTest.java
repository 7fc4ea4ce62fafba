/*
 * Robolectric tests of application startup. They cover a main-process launch that loads config and
 * pre-inits, another process that runs only framework init, startup tasks that wait for the
 * privacy agreement, a started activity that records a session, and a config refresh that applies
 * ad settings and preloads. relaunch starts a second application on the same storage, so persisted
 * state carries across launches.
 */
package com.alreza.countmoney.cn;

import com.cyvovia.pigfarm.farm.PigFarmActivity;
import com.tormerio.app.framework.HSApplication;
import com.umeng.commonsdk.UMConfigure;

import java.util.Arrays;

import lib.framework.commons.utils.Preferences;
import lib.game.main.app.data.session.LaunchTracker;
import lib.game.main.app.data.session.UserPrefs;
import lib.game.main.app.data.user.UserStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import vendor.adsdk.AdSdk;
import vendor.adsdk.ads.interstitial.InterstitialAdManager;
import vendor.adsdk.ads.reward.RewardAdManager;
import vendor.adsdk.autopilot.Autopilot;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppLaunchTest extends AppTestBase {
    @Test
    public void mainProcessLaunchLoadsConfigAndPreInits() {
        // The field is cleared first, so the key asserted below must have been set by this launch.
        UMConfigure.preInitAppKey = null;
        PigFarmApplication first = app();
        int firstLaunch = HSApplication.getLaunchInfo().launchId;
        String installationId = HSApplication.getInstallationId();
        assertEquals("pigfarm-umeng-app-key", UMConfigure.preInitAppKey);
        assertEquals("GP_agency_group1_campaign1_1", UMConfigure.preInitChannel);
        assertSame(first, Autopilot.getInstance().config.context);

        // The second launch shares storage: launchId rises by exactly one, the installation id is
        // kept, and the launch counter reads 2.
        relaunch();
        assertEquals(firstLaunch + 1, HSApplication.getLaunchInfo().launchId);
        assertEquals(installationId, HSApplication.getInstallationId());
        assertEquals(2, Preferences.get(first).getInt(LaunchTracker.KEY_LAUNCH_COUNT, 0));
    }

    @Test
    public void otherProcessRunsFrameworkInitOnly() {
        // A process name with a suffix after the package marks a process other than the main one.
        HSApplication.processName = PACKAGE + ":work";
        app();
        UserPrefs.getInstance().setPrivacyAgreed(true);
        UMConfigure.preInitAppKey = null;
        // Clearing the installation id shows that framework init still runs in that process and
        // sets it again. The pre-init key stays null and no startup task runs, even with the
        // agreement given.
        HSApplication.installationId = null;
        relaunch();
        assertNotNull(HSApplication.getInstallationId());
        assertNull(UMConfigure.preInitAppKey);
        assertTrue(logs("StartupRunner").isEmpty());
    }

    @Test
    public void startupTasksWaitForAgreement() {
        app();
        // Without the agreement, the first launch runs no startup task.
        assertTrue(logs("StartupRunner").isEmpty());
        UserPrefs.getInstance().setPrivacyAgreed(true);
        relaunch();
        // After the user agrees, the relaunch runs every task once, logged in exactly the TASKS
        // order.
        assertEquals(Arrays.asList(TASKS), logs("StartupRunner"));
    }

    @Test
    public void sessionStartIsLoggedAndRecorded() {
        app().runInitTasks();
        // setup drives the activity to resumed. The test expects that first start to open a
        // session that is logged to Analytics and recorded with count 1 and today's day.
        Robolectric.buildActivity(PigFarmActivity.class).setup();
        assertTrue(logs("Analytics").contains("DogRaise_Session_Start"));
        assertEquals(1, UserStats.getCount());
        assertTrue(UserStats.isActive());
    }

    @Test
    public void configRefreshAppliesAdSettingsAndPreloadsOncePerPlacement() {
        // The preload lists live in singletons that outlive each test, so their sizes are taken
        // first and only the differences are compared.
        int interstitials = InterstitialAdManager.getInstance().preloaded.size();
        int rewards = RewardAdManager.getInstance().preloaded.size();
        app().runInitTasks();
        // No interstitial is preloaded until the main looper runs the posted config refresh.
        assertEquals(interstitials, InterstitialAdManager.getInstance().preloaded.size());
        idleMain();
        // After idling, the SDK holds the configured timeouts, one more interstitial preload and
        // the reward preloads in the order Reward, ExtraReward.
        assertEquals(1500, AdSdk.getInstance().configTimeout);
        assertEquals(5000, AdSdk.getInstance().adSettings.optJSONObject("reward").optInt("timeoutMs"));
        assertEquals(interstitials + 1, InterstitialAdManager.getInstance().preloaded.size());
        assertEquals(Arrays.asList("Reward", "ExtraReward"),
                RewardAdManager.getInstance().preloaded.subList(rewards, RewardAdManager.getInstance().preloaded.size()));
    }
}
