/*
 * Opens this app's store page from Home's Rate button.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Each click asks Home to open the market details link for its own package name; unlike
 * RateNowListener, it stores nothing.
 */
class RateClickListener implements View.OnClickListener {

    final Home home;

    RateClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + home.getPackageName())));
    }
}
