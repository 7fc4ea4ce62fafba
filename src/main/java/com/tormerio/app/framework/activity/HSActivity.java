/*
 * Activity base that reports its created, started, stopped and destroyed events to ActivityTracker
 * and tells it on stop whether a back press led there. backPressed is cleared on start and on a
 * fresh back key press, set after onBackPressed runs, and passed to ActivityTracker.onStopped.
 */
package com.tormerio.app.framework.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;

import lib.framework.app.activity.ActivityTracker;
import lib.framework.app.activity.tracking.TrackedActivity;
import lib.framework.app.analytics.Analytics;

public class HSActivity extends Activity implements TrackedActivity {
    /**
     * True only from onBackPressed until the next onStart or fresh back key down.
     */
    public boolean backPressed = false;
    public AlertDialog dialog;

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // An exception from the default back handling is logged as an event and swallowed; the
        // flag is still set afterwards.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            Analytics.logEvent("onBackPressedCrash");
            e.printStackTrace();
        }
        backPressed = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.onCreated(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        ActivityTracker.onDestroyed(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count 0 marks the first down event of a press, so held-key repeats do not clear
        // the flag again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backPressed = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        backPressed = false;
        ActivityTracker.onStarted(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityTracker.onStopped(this, backPressed);
    }
}
