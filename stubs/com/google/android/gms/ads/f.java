package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad sizes.
 */
public class f {
    public static final f c = new f();
    public static final f e = new f();
    public static final f f = new f();
    public static final f g = new f();
}
