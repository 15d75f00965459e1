/*
 * Stand-in for the analytics service's entry point that hands out the analytics client.
 */
package com.google.android.gms.internal;

import android.content.Context;

import com.google.firebase.a.a_2;

public class gh {
    private static final gh INSTANCE = new gh();
    private final a_2 analytics = new a_2();

    public static gh a(Context context) {
        return INSTANCE;
    }

    public a_2 m() {
        return analytics;
    }
}
