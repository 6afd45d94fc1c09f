/*
 * Gives the rest of the app its static entry points: onCreate stores the instance that the
 * controllers use for resources, preferences and the current activity. The lifecycle callbacks
 * track the last created or resumed activity and clear it only when that one is destroyed, so a
 * paused or stopped activity stays current. The tracker is built lazily.
 */
package com.renbevia.velderioModule.controllers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.renbevia.velderioModule.R;

/**
 * The application: it keeps the activity on screen, where ViewController shows its dialogs, and the
 * Google Analytics tracker.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static MyApplication instance;
    private Activity currentActivity;
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Activity getCurrentActivity() {
        return instance.currentActivity;
    }

    /**
     * Synchronized, so two first calls cannot build two trackers.
     */
    public static synchronized Tracker getDefaultTracker() {
        if (instance.tracker == null) {
            instance.tracker = GoogleAnalytics.getInstance(instance).newTracker(instance.getString(R.string.ga_tracking_id));
        }
        return instance.tracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // An older activity destroyed after a newer one resumed leaves the newer one current.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
