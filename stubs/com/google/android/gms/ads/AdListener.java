/*
 * Stand-in for the ad service's listener base: onAdLoaded, called once an ad has loaded, does
 * nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
