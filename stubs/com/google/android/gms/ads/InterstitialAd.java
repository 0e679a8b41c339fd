/*
 * Stand-in for the ad service's full-screen ad. Loading reports "loaded" to the listener on the
 * main looper, as a network load would; showing draws nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    /** Sets the listener. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Whether an ad has loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void show() {
    }
}
