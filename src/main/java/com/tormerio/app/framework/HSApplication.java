/*
 * Holds process-wide static state: app context, launch and session info, installation id, an
 * SDK-ready flag and a cached process name. attachBaseContext fills the context and session fields
 * from ConfigStore, using the file name each subclass returns from getConfigFileName. onCreate
 * then runs initFramework, which starts ConfigStore and loads or creates the installation id,
 * unless a subclass defers it through shouldDeferInit, and always initializes the MIIT library.
 * setLogListener chains listeners onto LogDispatcher so several can see each line.
 */
package com.tormerio.app.framework;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;

import lib.framework.app.log.LogDispatcher;
import lib.framework.commons.utils.Preferences;

import vendor.adsdk.commons.config.ConfigStore;
import vendor.adsdk.commons.config.SdkState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HSApplication extends Application {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static SessionInfo launchInfo;
    public static SessionInfo sessionInfo;
    public static String installationId;

    public static boolean isSdkReady;
    public static String processName;

    public static Context getAppContext() {
        return appContext;
    }

    public static SessionInfo getLaunchInfo() {
        return launchInfo;
    }

    public static SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public static String getInstallationId() {
        return installationId;
    }

    /**
     * Captures the current dispatcher listener and installs a wrapper that calls it first, then
     * the new listener without the type. Registering A and then B makes each line reach the
     * original listener, then A, then B.
     */
    public static void setLogListener(final LogListener listener) {
        final LogDispatcher.Listener previous = LogDispatcher.listener;
        LogDispatcher.setListener(new LogDispatcher.Listener() {
            @Override
            public void onLog(String line, int type) {
                if (previous != null) {
                    previous.onLog(line, type);
                }
                listener.onLog(line);
            }
        });
    }


    public static String getProcessName() {
        // An empty cache triggers a read, so after a failed read the next call tries /proc again.
        if (TextUtils.isEmpty(processName)) {
            processName = readProcessName();
        }
        // null becomes an empty string, so callers never receive null.
        if (processName == null) {
            processName = "";
        }
        return processName;
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline; trim drops trailing NUL bytes, so a file
     * holding com.example:work followed by a NUL yields com.example:work. Any exception, including
     * the one from an empty file, returns null.
     */
    public static String readProcessName() {
        String processName = null;
        try {
            String pid = Integer.toString(android.os.Process.myPid());
            File cmdline = new File("/proc/" + pid + "/cmdline");
            BufferedReader reader = new BufferedReader(new FileReader(cmdline));
            String line = reader.readLine();
            processName = line.trim();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    public abstract String getConfigFileName();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here, before onCreate, so the static getters already work during a subclass's
        // onCreate.
        appContext = this;
        ConfigStore.setConfigFileName(getConfigFileName());
        ConfigStore.attach(this);

        // Each ConfigStore record is re-parsed from its JSON text; a record missing a required key
        // gives null.
        launchInfo = SessionInfo.fromJson(ConfigStore.getLaunchInfo().toString());
        sessionInfo = SessionInfo.fromJson(ConfigStore.getSessionInfo().toString());
        SessionInfo.fromJson(ConfigStore.getLastSessionInfo().toString());
        isSdkReady = SdkState.isReady();
    }

    /**
     * The first run stores a random UUID under the preference key; later runs read it back, so the
     * id stays the same across launches while that preference survives.
     */
    public final void initInstallationId() {
        Preferences preference = Preferences.get(appContext);
        installationId = preference.getString("hs.app.application.installation_uuid", "");

        if (TextUtils.isEmpty(installationId)) {
            installationId = UUID.randomUUID().toString();
            preference.putString("hs.app.application.installation_uuid", installationId);
        }
    }

    /**
     * Errors from the MIIT entry point are printed and swallowed so onCreate continues.
     */
    public final void initMiitLibrary() {
        try {
            JLibrary.InitEntry(this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void initFramework() {
        // ConfigStore.init runs before the installation id is loaded.
        ConfigStore.init(this);
        initInstallationId();
    }

    /**
     * Returning true makes onCreate skip initFramework, leaving the subclass to call it later.
     */
    public boolean shouldDeferInit() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!shouldDeferInit()) {
            initFramework();
        }

        // Runs whether or not framework init was deferred.
        initMiitLibrary();
    }

    public interface LogListener {
        void onLog(String log);
    }

    public static class SessionInfo {
        public static String KEY_LAUNCH_ID = "launchId";
        public static String KEY_APP_VERSION_CODE = "appVersionCode";
        public static String KEY_APP_VERSION = "appVersion";
        public static String KEY_OS_VERSION = "osVersion";

        public int launchId;
        public int appVersionCode;
        public String appVersion;
        public String osVersion;

        /**
         * launchId, appVersion and osVersion are required and appVersionCode defaults to -1; bad
         * JSON, a missing required key, or an empty or null string returns null. For example,
         * launchId 3, appVersion 1.0 and osVersion 9 with no code key give appVersionCode -1.
         */
        public static SessionInfo fromJson(String jsonString) {
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    SessionInfo info = new SessionInfo();
                    info.launchId = jsonObject.getInt(KEY_LAUNCH_ID);
                    info.appVersionCode = jsonObject.optInt(KEY_APP_VERSION_CODE, -1);
                    info.appVersion = jsonObject.getString(KEY_APP_VERSION);
                    info.osVersion = jsonObject.getString(KEY_OS_VERSION);
                    return info;
                } catch (JSONException e) {
                }
            }
            return null;
        }

        @Override
        public String toString() {
            // Writes all four keys; org.json drops a key whose value is null, so a null appVersion
            // or osVersion yields text that fromJson rejects. Returns an empty string if building
            // fails.
            String ret = "";
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(KEY_LAUNCH_ID, launchId);
                jsonObject.put(KEY_APP_VERSION_CODE, appVersionCode);
                jsonObject.put(KEY_APP_VERSION, appVersion);
                jsonObject.put(KEY_OS_VERSION, osVersion);
                ret = jsonObject.toString();
            } catch (JSONException e) {
            }
            return ret;
        }
    }
}
