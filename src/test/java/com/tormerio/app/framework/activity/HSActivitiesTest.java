/*
 * Robolectric tests of the lifecycle bookkeeping shared by the app's activities, driven through
 * PigFarmActivity and HSActivity. They cover the backPressed flag, session start notifications,
 * dialog cleanup on destroy, and the catch around back handling. Each test drives the lifecycle
 * through an ActivityController, so the order of pause, stop, restart and destroy calls is the
 * input being tested.
 */
package com.tormerio.app.framework.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;

import com.alreza.countmoney.cn.AppTestBase;
import com.cyvovia.pigfarm.farm.PigFarmActivity;

import java.util.ArrayList;
import java.util.List;

import lib.framework.commons.notification.NotificationCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HSActivitiesTest extends AppTestBase {
    @Implements(Activity.class)
    public static class ShadowFailingBack extends ShadowActivity {
        @Implementation
        protected void onBackPressed() {
            throw new IllegalStateException("back handling fails");
        }
    }

    @Test
    public void backPressMarksTheStopUntilAFreshKeyDownOrStart() {
        ActivityController<PigFarmActivity> controller = Robolectric.buildActivity(PigFarmActivity.class).setup();
        PigFarmActivity activity = controller.get();
        activity.onBackPressed();
        assertTrue(activity.backPressed);
        // This KeyEvent has a repeat count of 1, so it is a held key and must not clear the flag.
        // The next event has a repeat count of 0, and that fresh press clears it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
        assertTrue(activity.backPressed);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.backPressed);
        activity.backPressed = true;
        // A restart after stop must also clear a flag left set.
        controller.pause().stop().restart();
        assertFalse(activity.backPressed);
    }

    @Test
    public void sessionClosesOnlyWhenTheLastActivityLeavesByBack() {
        List<String> starts = new ArrayList<>();
        NotificationCenter.addObserver("hs.app.session.SESSION_START", (name, args) -> starts.add(name));
        ActivityController<PigFarmActivity> home = Robolectric.buildActivity(PigFarmActivity.class).setup();
        // Stopping and restarting without back must keep the same session, so the count stays at
        // 1. After back and stop, a newly built activity must start a second session.
        home.pause().stop();
        home.restart().resume();
        assertEquals(1, starts.size());
        home.get().onBackPressed();
        home.pause().stop();
        Robolectric.buildActivity(PigFarmActivity.class).setup();
        assertEquals(2, starts.size());
    }

    @Test
    public void destroyDismissesTheDialog() {
        ActivityController<PigFarmActivity> controller = Robolectric.buildActivity(PigFarmActivity.class).setup();
        AlertDialog dialog = new AlertDialog.Builder(controller.get()).setMessage("farm").show();
        controller.get().dialog = dialog;
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
        // Destroy must both dismiss the dialog and drop the reference to it.
        assertNull(controller.get().dialog);
    }

    @Test
    @Config(shadows = ShadowFailingBack.class)
    public void failingBackHandlingIsLoggedToAnalytics() {
        HSActivity activity = Robolectric.buildActivity(HSActivity.class).setup().get();
        activity.onBackPressed();
        // The exception must be caught inside onBackPressed and reported to Analytics as
        // "onBackPressedCrash". The flag is still set.
        assertTrue(logs("Analytics").contains("onBackPressedCrash"));
        assertTrue(activity.backPressed);
    }
}
