package com.google.firebase.crash;

import android.util.Log;

/**
 * Stand-in for the crash report service (an outside service, not rebuilt): reports are written to
 * the log under the tag "FirebaseCrash".
 */
public class FirebaseCrash {
    public static final String TAG = "FirebaseCrash";

    public static void a(Throwable throwable) {
        Log.e(TAG, "report", throwable);
    }
}
