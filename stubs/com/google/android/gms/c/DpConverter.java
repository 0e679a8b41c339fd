/*
 * Stand-in for the ad service's screen helper: turns dp into pixels for the given screen.
 */
package com.google.android.gms.c;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DpConverter {

    public static int toPixels(DisplayMetrics displayMetrics, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }
}
