/*
 * Runs the app under Robolectric as the host would launch it. It names the main process, starts
 * the local login server on the configured port, opens the launcher activity from the manifest,
 * prints its visible texts and saves a PNG screenshot of its window. Native graphics mode makes
 * the drawing produce real pixels for the file.
 */
package com.alreza.countmoney.cn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormerio.app.framework.HSApplication;

import java.io.FileOutputStream;
import java.net.URI;

import loginserver.LoginServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import vendor.adsdk.commons.values.ConfigValues;

/** The start (not a test): does the host's part and opens the launcher screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Using the package name as the process name marks the main process, so the full startup
        // runs.
        HSApplication.processName = "com.alreza.countmoney.cn";
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The port comes from the LoginUrl config value, so any login request during startup
        // reaches this server.
        LoginServer.start(URI.create(ConfigValues.getString("Application", "LoginUrl")).getPort());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class named by the launch intent's component is loaded by reflection, so whatever
        // activity the manifest names is the one opened.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup brings the activity to resumed and visible before its decor view is read.
        View root = Robolectric.buildActivity(screen, launch).setup().get().getWindow().getDecorView();
        printTexts(root);
        // A width or height of zero would make createBitmap throw, so the window must have been
        // laid out by this point.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // The quality value of 100 is ignored for PNG, which is lossless.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-screen.png");
    }

    static void printTexts(View view) {
        // Walks the views depth first in child order. Empty TextViews print nothing, and a
        // TextView's text is printed without looking any further into it.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
