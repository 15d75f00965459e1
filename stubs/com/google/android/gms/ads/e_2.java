/*
 * Stand-in for the ad SDK's ad request builder.
 */
package com.google.android.gms.ads;

public class e_2 {
    /** Adds a test device id: every request is a test here. */
    public e_2 b(String deviceId) {
        return this;
    }

    /** Builds the request. */
    public d_2 a() {
        return new d_2();
    }
}
