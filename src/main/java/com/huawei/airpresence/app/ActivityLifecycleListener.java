/*
 * Every callback is empty, so registering this listener changes no behaviour. owner is stored but
 * not read in this class.
 */
package com.huawei.airpresence.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks registered by AirPresenceApp. Nothing in the app reads activity
 * lifecycle state through this listener, so every callback only passes.
 */
final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * The app instance passed at construction, held for as long as the listener lives.
     */
    final AirPresenceApp owner;

    ActivityLifecycleListener(AirPresenceApp owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
