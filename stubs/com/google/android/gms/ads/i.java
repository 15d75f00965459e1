/*
 * Stand-in for the ad SDK's interstitial ad: it never has an ad to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    private a_2 listener;

    public i(Context context) {
    }

    /** Sets the ad listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Whether an ad has loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void b() {
    }

    /** Loads an ad: there is none to load. */
    public void a(d_2 request) {
        if (listener != null) {
            listener.onAdFailedToLoad(d_2.NO_FILL);
        }
    }
}
