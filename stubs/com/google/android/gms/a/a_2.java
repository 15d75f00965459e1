/*
 * Stand-in for the analytics service's tracker: only held as a field type, never used.
 */
package com.google.android.gms.a;

public class a_2 {
}
