/*
 * Shows SettingFragment's interstitial ad once it has loaded.
 */
package com.valmetec.animatedmantra.threed.lwp;

/**
 * Each completed load calls SettingFragment.showInterstitialAd at once, so the ad appears as soon
 * as it is ready.
 */
class SettingsAdListener extends com.google.android.gms.ads.AdListener {

    final SettingFragment settingFragment;

    SettingsAdListener(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onAdLoaded() {
        settingFragment.showInterstitialAd();
    }
}
