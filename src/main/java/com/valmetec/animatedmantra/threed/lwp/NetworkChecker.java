package com.valmetec.animatedmantra.threed.lwp;

import android.content.Context;

/**
 * Answers whether the device is online for one context, through ConnectivityChecker.
 */
public class NetworkChecker {

    private final Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        return ConnectivityChecker.getInstance(context).isConnected(context);
    }

    public boolean isNetworkAvailable() {
        return isConnected();
    }
}
