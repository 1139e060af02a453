/*
 * Tells whether any of the app's activities is visible by counting onActivityStarted against
 * onActivityStopped in one static counter shared by all instances; the other callbacks do nothing.
 */
package gg.allabex.app.util.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities; the app is in the foreground while the count is above
 * zero. Registered once by BaseApplication.
 */
public class MyApplicationLifecycleManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so isAppInForeground needs no reference to the registered instance.
     */
    private static int startedActivities = 0;

    public static boolean isAppInForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Keeps the count from going below zero when a stop arrives with no matching start.
        if (startedActivities > 0) startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
