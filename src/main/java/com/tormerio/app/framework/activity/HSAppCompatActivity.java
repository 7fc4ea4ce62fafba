/*
 * AppCompatActivity base that feeds ActivityTracker its created, started, stopped and destroyed
 * events, passing on stop whether the stop followed a back press. backPressed is reset on start
 * and on a first back key down, set once onBackPressed has run, and the stored dialog is dismissed
 * on destroy.
 */
package com.tormerio.app.framework.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import lib.framework.app.activity.ActivityTracker;
import lib.framework.app.activity.tracking.TrackedActivity;
import lib.framework.app.analytics.Analytics;

public class HSAppCompatActivity extends AppCompatActivity implements TrackedActivity {
    /**
     * Set by onBackPressed; cleared by onStart and by a non-repeated back key down.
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
        // Exceptions from the superclass back handling become an onBackPressedCrash event instead
        // of propagating, and backPressed is set either way.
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
        // Only the first down event of a back press clears the flag; auto-repeat events leave it
        // as it is.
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
        // Reports the flag as it stands, so a stop after onBackPressed is reported with true.
        ActivityTracker.onStopped(this, backPressed);
    }
}
