/*
 * Stand-in for the ad SDK's ad listener (ads are an outside service, not rebuilt): every callback
 * does nothing unless a caller overrides it.
 */
package com.google.android.gms.ads;

public abstract class a_2 {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
