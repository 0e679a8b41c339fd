/*
 * Screen for choosing one of five background drawables. It checks the radio button whose drawable
 * matches prefs.getBackground() and gives each button its own listener class, each holding this
 * activity. It shows a banner and preloads an interstitial only when NetworkChecker reports a
 * connection at creation.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SelectBackground extends Activity {

    AppPreferences prefs;
    private InterstitialAd interstitialAd;
    RadioButton backgroundRadio1, backgroundRadio2, backgroundRadio3, backgroundRadio4, backgroundRadio5;
    NetworkChecker networkChecker;

    public void showBannerAd() {
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    //used to init interstitial add
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConfig.adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new SelectAdListener(this));
    }

    //used to show interstitial add
    public void showInterstitialAd() {
        // interstitialAd is null unless loadInterstitialAd ran, which onCreate does only when
        // connected.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.backgroundselection);

        networkChecker = new NetworkChecker(this);
        prefs = new AppPreferences(this);

        if (networkChecker.isConnected()) {
            showBannerAd();
            loadInterstitialAd();
        }

        backgroundRadio1 = (RadioButton) findViewById(R.id.rb1);
        backgroundRadio2 = (RadioButton) findViewById(R.id.rb2);
        backgroundRadio3 = (RadioButton) findViewById(R.id.rb3);
        backgroundRadio4 = (RadioButton) findViewById(R.id.rb4);
        backgroundRadio5 = (RadioButton) findViewById(R.id.rb5);

        // If the stored background matches none of the five drawables, no button starts checked.
        if (prefs.getBackground() == R.drawable.krishna) {
            backgroundRadio1.setChecked(true);
        } else if (prefs.getBackground() == R.drawable.krishna2) {
            backgroundRadio2.setChecked(true);
        } else if (prefs.getBackground() == R.drawable.krishna3) {
            backgroundRadio3.setChecked(true);
        } else if (prefs.getBackground() == R.drawable.krishna4) {
            backgroundRadio4.setChecked(true);
        } else if (prefs.getBackground() == R.drawable.krishna5) {
            backgroundRadio5.setChecked(true);
        }

        // The listeners are attached after the initial setChecked, so restoring the saved choice
        // does not fire them.
        backgroundRadio1.setOnCheckedChangeListener(new BackgroundOneListener(this));
        backgroundRadio2.setOnCheckedChangeListener(new BackgroundTwoListener(this));
        backgroundRadio3.setOnCheckedChangeListener(new BackgroundThreeListener(this));
        backgroundRadio4.setOnCheckedChangeListener(new BackgroundFourListener(this));
        backgroundRadio5.setOnCheckedChangeListener(new BackgroundFiveListener(this));
    }

}
