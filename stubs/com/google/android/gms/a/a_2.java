package com.google.android.gms.a;

/**
 * Stand-in for the analytics service's tracker: only held as a field type, never used.
 */
public class a_2 {
}
