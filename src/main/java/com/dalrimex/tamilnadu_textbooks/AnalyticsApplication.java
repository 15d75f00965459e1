package com.dalrimex.tamilnadu_textbooks;

import android.app.Application;

import com.google.android.gms.internal.gh;
import com.google.firebase.a.a_2;

public class AnalyticsApplication extends Application {
    private a_2 mFirebaseAnalytics;
    private com.google.android.gms.a.a_2 mTracker;
    public AnalyticsApplication() {
        super();
    }

    /**
     * Synchronized so concurrent callers create the instance at most once; later calls return the
     * cached value.
     */
    synchronized public a_2  getDefaultTracker() {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = gh.a(this).m();
        }
        return mFirebaseAnalytics;
    }
}
