/*
 * Shows Home's interstitial ad once it has loaded.
 */
package com.valmetec.animatedmantra.threed.lwp;

class HomeAdListener extends com.google.android.gms.ads.AdListener {

    final Home home;

    HomeAdListener(Home home) {
        this.home = home;
    }

    @Override
    public void onAdLoaded() {
        home.showInterstitialAd();
    }
}
