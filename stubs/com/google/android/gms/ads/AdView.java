/*
 * Stand-in for the ad service's banner view: an empty view; loading a request shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request; nothing is shown. */
    public void loadAd(AdRequest request) {
    }
}
