/*
 * Stand-in for the ad SDK's ad request.
 */
package com.google.android.gms.ads;

public class d_2 {
    /** The id that marks the emulator as a test device. */
    public static final String a = "EMULATOR";
    /** Error code of a request that found no ad to show. */
    public static final int NO_FILL = 3;
}
