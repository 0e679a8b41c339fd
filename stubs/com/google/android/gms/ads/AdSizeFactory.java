/*
 * Stand-in for the ad service's factory of ad sizes.
 */
package com.google.android.gms.ads;

public final class AdSizeFactory {

    public static AdSize create(int width, int height, String name) {
        return new AdSize(width, height, name);
    }
}
