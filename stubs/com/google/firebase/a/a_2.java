/*
 * Stand-in for the analytics service's client (an outside service, not rebuilt): screen names and
 * events are written to the log under the tag "Analytics".
 */
package com.google.firebase.a;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class a_2 {
    public static final String TAG = "Analytics";

    /** Sets the current screen. */
    public void a(Activity activity, String screenName, String screenClass) {
        Log.i(TAG, "screen: " + screenName);
    }

    /** Logs an event with its parameters. */
    public void a(String name, Bundle params) {
        Log.i(TAG, "event: " + name + " " + params);
    }
}
