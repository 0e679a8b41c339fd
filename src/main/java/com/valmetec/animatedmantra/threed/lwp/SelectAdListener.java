/*
 * Shows SelectBackground's interstitial ad once it has loaded.
 */
package com.valmetec.animatedmantra.threed.lwp;

/**
 * Each completed load calls SelectBackground.showInterstitialAd at once, so the ad appears as soon
 * as it is ready.
 */
class SelectAdListener extends com.google.android.gms.ads.AdListener {

    final SelectBackground selectBackground;

    SelectAdListener(SelectBackground selectBackground) {
        this.selectBackground = selectBackground;
    }

    @Override
    public void onAdLoaded() {
        selectBackground.showInterstitialAd();
    }
}
