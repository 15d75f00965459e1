/*
 * Stand-in for the ad SDK's reward of a rewarded video: its currency and amount.
 */
package com.google.android.gms.ads.d;

public interface a_2 {
    String a();

    int b();
}
