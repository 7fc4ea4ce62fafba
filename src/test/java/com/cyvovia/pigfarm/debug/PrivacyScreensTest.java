/*
 * Robolectric tests for the privacy consent gate and for the screens that show the terms and
 * privacy pages. Agreement is stored twice: under agreePrivacy in a preferences file named after
 * PrivacyActivity, and in UserPrefs. On agreement, the startup tasks run, and the tests count them
 * through StartupRunner log lines against TASKS from AppTestBase. Link taps and buttons are
 * checked through the next started activity, which must be WebLoadActivity with the page URL in
 * its WEB_LOAD_URL extra.
 */
package com.cyvovia.pigfarm.debug;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.alreza.countmoney.cn.AppTestBase;
import com.alreza.countmoney.cn.R;
import com.cyvovia.pigfarm.farm.PigFarmActivity;
import com.cyvovia.pigfarm.login.WebLoadActivity;

import java.util.Arrays;

import lib.game.main.app.data.session.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PrivacyScreensTest extends AppTestBase {
    static final String TERMS = "http://cdn.example/apps/terms-of-use.html";
    static final String PRIVACY = "http://cdn.example/apps/privacy.html";

    /**
     * getNextStartedActivity removes the intent it returns, so each call takes one start. Two taps
     * therefore need two calls, made in tap order.
     */
    static String nextWebUrl(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLoadActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("WEB_LOAD_URL");
    }

    /**
     * Reads the gate's own flag and defaults to false when it was never written.
     */
    static boolean gateFlag() {
        return app().getSharedPreferences(PrivacyActivity.class.getName(), 0).getBoolean("agreePrivacy", false);
    }

    @Test
    public void gateShowsTwoBlueLinksToTermsThenPrivacy() {
        PrivacyActivity gate = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Spanned text = (Spanned) gate.privacyContentText.getText();
        // The spans must leave the text exactly equal to the part5 string resource.
        assertEquals(gate.getString(R.string.privacy_content_part5), text.toString());
        // The test relies on the returned span order: the first link opens the terms page and the
        // second opens the privacy page.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            String linked = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertTrue(linked, linked.startsWith("《") && linked.endsWith("》"));
            ForegroundColorSpan[] colors = text.getSpans(text.getSpanStart(link), text.getSpanEnd(link), ForegroundColorSpan.class);
            // The first colour span over each link's range must be blue.
            assertEquals(Color.BLUE, colors[0].getForegroundColor());
        }
        links[0].onClick(gate.privacyContentText);
        assertEquals(TERMS, nextWebUrl(gate));
        links[1].onClick(gate.privacyContentText);
        assertEquals(PRIVACY, nextWebUrl(gate));
    }

    @Test
    public void agreeStoresAgreementRunsTasksAndOpensFarm() {
        PrivacyActivity gate = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        gate.agreeButton.performClick();
        assertTrue(UserPrefs.getInstance().isPrivacyAgreed());
        // Agreeing must run every task in TASKS once, in that order, before the farm opens.
        assertEquals(Arrays.asList(TASKS), logs("StartupRunner"));
        assertEquals(PigFarmActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gateFlag());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void disagreeOnlyFinishes() {
        PrivacyActivity gate = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        gate.disagreeButton.performClick();
        assertTrue(gate.isFinishing());
        assertFalse(UserPrefs.getInstance().isPrivacyAgreed());
        assertFalse(gateFlag());
        // Disagreeing must run no task and start no screen.
        assertTrue(logs("StartupRunner").isEmpty());
        assertNull(shadowOf(gate).getNextStartedActivity());
    }

    @Test
    public void laterLaunchGoesStraightToFarm() {
        // Both agreement records are set before relaunch, so a new gate must forward straight to
        // the farm and finish. The startup tasks are still expected once each.
        app().getSharedPreferences(PrivacyActivity.class.getName(), 0).edit().putBoolean("agreePrivacy", true).commit();
        UserPrefs.getInstance().setPrivacyAgreed(true);
        relaunch();
        PrivacyActivity gate = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals(PigFarmActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
        assertEquals(TASKS.length, logs("StartupRunner").size());
    }

    @Test
    public void webLoadActivityLoadsTheExtraUrl() {
        Intent intent = new Intent(app(), WebLoadActivity.class).putExtra("WEB_LOAD_URL", PRIVACY);
        WebLoadActivity page = Robolectric.buildActivity(WebLoadActivity.class, intent).setup().get();
        // The web view must load exactly the URL passed in the extra.
        assertEquals(PRIVACY, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void termsPageButtonsOpenTheirPagesAndBackFinishes() {
        PrivacyAndTermsActivity page = Robolectric.buildActivity(PrivacyAndTermsActivity.class).setup().get();
        page.findViewById(R.id.privacy_btn).performClick();
        assertEquals(PRIVACY, nextWebUrl(page));
        page.findViewById(R.id.terms_btn).performClick();
        assertEquals(TERMS, nextWebUrl(page));
        page.findViewById(R.id.back_btn).performClick();
        assertTrue(page.isFinishing());
    }
}
