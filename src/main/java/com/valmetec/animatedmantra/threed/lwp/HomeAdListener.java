/*
 * Shows Home's interstitial ad once it has loaded.
 */
package com.valmetec.animatedmantra.threed.lwp;

class HomeAdListener extends com.google.android.gms.ads.a {

    final Home home;

    HomeAdListener(Home home) {
        this.home = home;
    }

    @Override
    public void a() {
        home.showInterstitialAd();
    }
}
