/*
 * Decides per process whether to start, wait or exit, based on privacy consent. onCreate lets
 * HSApplication skip framework init, classifies the process by name, returns early in
 * background-task processes, and runs initAllModules at once when consent exists. Without consent,
 * the privacy process registers a callback that runs initAllModules on agreement, and any other
 * process kills itself.
 */
package com.tormerio.app.privacy;

import com.tormerio.app.framework.HSApplication;

import lib.framework.app.analytics.Analytics;
import lib.framework.app.privacy.PrivacyState;

public abstract class PrivacyApplication extends HSApplication {

    /**
     * Stays -1 when the name matches none of the checks in resolveProcessType.
     */
    public int processType = -1;   // 0: 主进程, 1: 业务进程, 2: 耗时操作进程, 3: 隐私协议进程.

    public static void startPrivacyInit(PrivacyApplication application) {
        application.initAllModules();
    }

    public abstract void initAfterPrivacy();

    @Override
    public boolean shouldDeferInit() {
        return true;
    }

    public boolean isMainOrWorkProcess() {
        return processType == 0 || processType == 1;
    }

    public boolean isBackgroundTaskProcess() {
        return processType == 2;
    }

    public boolean isPrivacyProcess() {
        return processType == 3;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        resolveProcessType();

        if (isBackgroundTaskProcess()) {
            return;
        }

        if (PrivacyState.isAgreed()) {
            initAllModules();
        } else {
            if (isPrivacyProcess()) {
                    PrivacyState.addAgreeCallback(new Runnable() {
                        @Override
                        public void run() {
                            startPrivacyInit(PrivacyApplication.this);
                        }
                    });
            } else {
                // Reached without consent in the main and work processes, and in any process whose
                // type stayed -1.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    public final void enableAdsIfNeeded() {
        if (isMainOrWorkProcess()) {
            Analytics.setEnabled(true);
        }
    }

    /**
     * The exact package name is checked first, then substrings in this order, so a name containing
     * both :work and :download is typed 1.
     */
    public final void resolveProcessType() {
        String processName = HSApplication.getProcessName();
        if (processName.equals(getPackageName())) {
            processType = 0;
        } else if (processName.contains(":work")) {
            processType = 1;
        } else if (processName.contains(":reload")
            || processName.contains(":download")
            || processName.contains(":upload")) {
            processType = 2;
        } else if (processName.contains(":privacy")) {
            processType = 3;
        }
    }

    /**
     * Framework init comes first since it was deferred, then Analytics is enabled in main and work
     * processes, then the subclass hook runs.
     */
    public final void initAllModules() {
        initFramework();
        enableAdsIfNeeded();
        initAfterPrivacy();
    }

}
