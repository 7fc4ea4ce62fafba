/*
 * Observer that, when targetEvent arrives, unregisters itself from the holder's owner lifecycle if
 * one exists and removes pending posts of holder from handler; other events are ignored.
 */
package com.tormerio.commons.scheduler;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Handler;

import lib.framework.commons.scheduler.LifecycleRunnable;

public class LifecycleRunnable$1 implements GenericLifecycleObserver {
    public Lifecycle.Event targetEvent;
    public Handler handler;
    public LifecycleRunnable holder;

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == this.targetEvent) {
            if (LifecycleRunnable.getOwner(this.holder) != null) {
                LifecycleRunnable.getOwner(this.holder).getLifecycle().removeObserver(this);
            }
            // handler and holder must be set before the target event arrives.
            this.handler.removeCallbacks(this.holder);
        }

    }
}
