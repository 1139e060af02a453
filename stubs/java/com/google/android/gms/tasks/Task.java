// Stand-in for com.google.android.gms.tasks.Task (Google Play services tasks, a host program on a
// phone, not here). Tasks here are complete when made (see Tasks). A success listener runs on the
// main looper; one added with an activity is dropped if that activity stops first (a null activity
// scopes nothing). A failed task calls no success listener.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<TResult> addOnSuccessListener(final Activity activity, final OnSuccessListener<? super TResult> listener) {
        if (exception != null) return this;
        final Application app = activity != null ? activity.getApplication() : null;
        final StopWatch watch = app != null ? new StopWatch(activity) : null;
        final Runnable deliver = new Runnable() {
            @Override
            public void run() {
                if (watch != null) app.unregisterActivityLifecycleCallbacks(watch);
                listener.onSuccess(result);
            }
        };
        if (watch != null) {
            watch.deliver = deliver;
            app.registerActivityLifecycleCallbacks(watch);
        }
        MAIN.post(deliver);
        return this;
    }

    /** Drops the pending delivery when its activity stops. */
    private static final class StopWatch implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        Runnable deliver;

        StopWatch(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityStopped(Activity stopped) {
            if (stopped != activity) return;
            MAIN.removeCallbacks(deliver);
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(Activity a) {}

        @Override
        public void onActivityResumed(Activity a) {}

        @Override
        public void onActivityPaused(Activity a) {}

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity a) {}
    }
}
