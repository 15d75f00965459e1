/*
 * Static helpers that build and request Google Mobile Ads units, taking dev or prod unit ids from
 * string resources by Constants.FLAVOUR: 0 means dev, and any other value means prod.
 * requestNewInterstitial makes a new i object on each call and calls b() on it, either at once or
 * from its listener. LoadRewardedVideoAd works on a b that the caller owns. requestNewAd adds a
 * new g view to the given layout and sets the layout's visibility only when loading completes.
 */
package com.dalrimex.tamilnadu_textbooks.utility;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.d.b;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.i;
import com.dalrimex.tamilnadu_textbooks.R;

public class Admob {


    /**
     * Nothing is kept between calls, so each call makes its own object and listener.
     */
    public static void requestNewInterstitial(final Context context) {


        // This is final so the anonymous listener below can call b() on it.
        final i interstitial = new i(context);

        // Only onAdLoaded adds behaviour here; every other override just calls super.
        interstitial.a(new a_2() {
            @Override
            public final void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public final void onAdFailedToLoad(int errorValue) {
                super.onAdFailedToLoad(errorValue);
            }

            @Override
            public final void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
                // This is the second path to b(), reached when a() was false at the check below
                // and the request made there loads.
                interstitial.b();
            }

            @Override
            public final void onAdOpened() {
                super.onAdOpened();
            }
        });

        // FLAVOUR 0 selects the dev unit id, and any other value selects the prod one.
        if (Constants.FLAVOUR == 0) {
            interstitial.a(context.getString(R.string.admob_type_id_dev));
        } else {
            interstitial.a(context.getString(R.string.admob_type_id_prod));
        }

        // When a() already returns true, b() runs at once. Otherwise a request is handed to
        // a(...), and b() then waits for onAdLoaded above.
        if (interstitial.a()) {
            interstitial.b();
        } else {
            // Create an ad request.
            d_2 adRequest = new e_2().a();
            // Begin loading your interstitial.
            interstitial.a(adRequest);
        }

    }


    /**
     * The caller owns rewardedVideoAd and reuses it. While its a() returns true nothing is sent,
     * so repeated calls make no extra a(id, request) call.
     */
    public static void LoadRewardedVideoAd(Context context, b rewardedVideoAd) {

        if (!rewardedVideoAd.a()) {
            rewardedVideoAd.a(
                    (Constants.FLAVOUR == 0 ? context.getString(R.string.admob_type_id_dev_reward) : context.getString(R.string.admob_type_id_prod_reward)),
                    new e_2().a()
            );
        }
    }

    /**
     * The new g view is attached to layout right after its request goes out, but the layout's
     * visibility is decided only in the listener.
     */
    public static void requestNewAd(Context context, final LinearLayout layout, int size) {

        final g adView = new g(context);
        f adValue = null;

        // Size codes 0 to 3 map to f.g, f.e, f.c and f.f in that order, and callers must stay
        // within that range.
        switch (size) {
            case 0:

                adValue = f.g;
                break;
            case 1:

                adValue = f.e;
                break;
            case 2:

                adValue = f.c;
                break;
            case 3:

                adValue = f.f;
                break;
        }
        adView.a(adValue);
        e_2 builder = new e_2();
        // Only the dev branch adds the two b(...) calls to the builder; the prod branch sets just
        // the unit id.
        if (Constants.FLAVOUR == 0) {
            adView.a(context.getString(R.string.admob_type_id_dev));
            builder.b(d_2.a);
            builder.b("29F87F5A14DA1F3B1095F3E51E29DBF0");
        } else {
            adView.a(context.getString(R.string.admob_type_id_prod));
        }
        final d_2 adRequest = builder.a();
        adView.a(adRequest);
        // The view is added before the listener is set, so the layout keeps whatever visibility it
        // had until onAdLoaded fires.
        layout.addView(adView);
        adView.a(new a_2() {
            @Override
            public final void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public final void onAdFailedToLoad(int errorValue) {
                super.onAdFailedToLoad(errorValue);
            }

            @Override
            public final void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
                // When AD_VISIBILITY is true the container is shown; when false it gets GONE, so
                // it takes no layout space.
                if (Constants.AD_VISIBILITY)
                    layout.setVisibility(View.VISIBLE);
                else
                    layout.setVisibility(View.GONE);
            }

            @Override
            public final void onAdOpened() {
                super.onAdOpened();
            }
        });


    }
}
