/*
 * Handles a tap on Home's button. It requests an interstitial ad only when a network is available,
 * then runs HomeDelayedAction 500 ms later whether or not an ad was requested.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.os.Handler;
import android.view.View;

class HomeButtonListener implements View.OnClickListener {

    final Home home;

    HomeButtonListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {

        if (home.networkChecker.isNetworkAvailable()) {
            home.loadInterstitialAd();
        }
        Handler handler = new Handler();
        handler.postDelayed(new HomeDelayedAction(this), 500);

    }

}
