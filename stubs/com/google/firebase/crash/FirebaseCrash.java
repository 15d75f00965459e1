/*
 * Stand-in for the crash report service (an outside service, not rebuilt): reports are written to
 * the log under the tag "FirebaseCrash".
 */
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {
    public static final String TAG = "FirebaseCrash";

    public static void a(Throwable throwable) {
        Log.e(TAG, "report", throwable);
    }
}
