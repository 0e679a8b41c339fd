/*
 * Stand-in for the ad service's listener base: a(), called once an ad has loaded, does nothing
 * unless overridden.
 */
package com.google.android.gms.ads;

public abstract class a {

    public void a() {
    }
}
