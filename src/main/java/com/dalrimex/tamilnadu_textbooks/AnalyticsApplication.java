/*
 * Lazily creates one FirebaseAnalytics instance for the whole app and hands it out through a
 * synchronized getter, so concurrent first callers share the same instance.
 */
package com.dalrimex.tamilnadu_textbooks;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsApplication extends Application {
    private FirebaseAnalytics mFirebaseAnalytics;
    private com.google.android.gms.a.a_2 mTracker;
    public AnalyticsApplication() {
        super();
    }

    synchronized public FirebaseAnalytics  getDefaultTracker() {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return mFirebaseAnalytics;
    }
}
