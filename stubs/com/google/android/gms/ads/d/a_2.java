package com.google.android.gms.ads.d;

/**
 * Stand-in for the ad SDK's reward of a rewarded video: its currency and amount.
 */
public interface a_2 {
    String a();

    int b();
}
