/*
 * Stand-in for the ad SDK's rewarded video ad: no video ever loads ("no fill").
 */
package com.google.android.gms.ads.d;

import com.google.android.gms.ads.d_2;

public class b {
    private c listener;

    /** Sets the rewarded video listener. */
    public void a(c listener) {
        this.listener = listener;
    }

    /** Whether a video has loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded video: there is none. */
    public void b() {
    }

    /** Loads a video for the ad unit: there is none to load. */
    public void a(String adUnitId, d_2 request) {
        if (listener != null) {
            listener.onRewardedVideoAdFailedToLoad(d_2.NO_FILL);
        }
    }
}
