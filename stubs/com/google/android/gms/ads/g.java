/*
 * Stand-in for the ad SDK's banner view: a real, empty view that a layout can hold. No ad ever
 * loads; every request ends in onAdFailedToLoad(NO_FILL) once the view is attached.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class g extends FrameLayout {
    private a_2 listener;

    public g(Context context) {
        super(context);
    }

    /** Sets the ad size. */
    public void a(f size) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Loads an ad: there is none to load. */
    public void a(d_2 request) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(d_2.NO_FILL);
                }
            }
        });
    }

    /** Sets the ad listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }
}
