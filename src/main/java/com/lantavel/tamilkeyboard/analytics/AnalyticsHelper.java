/*
 * Wraps one FirebaseAnalytics instance. trackScreen reports an activity's screen name, and
 * logEvent sends a named event with a single string parameter called value.
 */
package com.lantavel.tamilkeyboard.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs screens and events to Firebase Analytics.
 */
public class AnalyticsHelper {
    private FirebaseAnalytics firebaseAnalytics;

    public AnalyticsHelper(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void trackScreen(Activity activity, String activityName) {
        // With a null class override, Firebase records the activity's own class name.
        firebaseAnalytics.setCurrentScreen(activity, activityName, null /* class override */);
    }

    public void logEvent(String eventName, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        firebaseAnalytics.logEvent(eventName, bundle);
    }
}
