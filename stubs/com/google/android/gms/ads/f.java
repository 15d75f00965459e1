/*
 * Stand-in for the ad SDK's ad sizes.
 */
package com.google.android.gms.ads;

public class f {
    public static final f c = new f();
    public static final f e = new f();
    public static final f f = new f();
    public static final f g = new f();
}
