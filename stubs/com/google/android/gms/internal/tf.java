/*
 * Stand-in for the ad SDK's entry point that hands out the rewarded video ad.
 */
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.ads.d.b;

public class tf {
    private static final tf INSTANCE = new tf();

    public static tf a() {
        return INSTANCE;
    }

    public b a(Context context) {
        return new b();
    }
}
