/*
 * Lets one object receive the lifecycle callbacks of every activity. NONE gives each of the seven
 * callbacks an empty body.
 */
package com.britero.vivaronaldo.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * A hook that follows the activities' lifecycle. NONE, the one UiModule provides, does nothing.
 */
public interface ActivityHierarchyServer extends Application.ActivityLifecycleCallbacks {

    /**
     * Registering NONE changes no activity's behaviour, because every callback returns at once and
     * keeps no state.
     */
    ActivityHierarchyServer NONE = new ActivityHierarchyServer() {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    };
}
