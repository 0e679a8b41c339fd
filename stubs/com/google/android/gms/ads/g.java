/*
 * Stand-in for the ad service's factory of ad sizes.
 */
package com.google.android.gms.ads;

public final class g {

    public static e_2 a(int width, int height, String name) {
        return new e_2(width, height, name);
    }
}
