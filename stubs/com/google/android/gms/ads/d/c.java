/*
 * Stand-in for the ad SDK's rewarded video listener.
 */
package com.google.android.gms.ads.d;

public interface c {
    void onRewarded(a_2 reward);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();
}
