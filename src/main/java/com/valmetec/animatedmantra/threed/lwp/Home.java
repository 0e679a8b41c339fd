/*
 * Main title-less screen. It stores the display size in AppPreferences, and when NetworkChecker
 * reports a connection it shows a banner and preloads an interstitial. Its three text buttons are
 * wired to listener classes that receive this activity. Back opens a rate dialog while
 * prefs.getRateme() returns 0 and finishes the activity otherwise. interstitialAd is set only by
 * loadInterstitialAd, so showInterstitialAd depends on that having run.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Home extends Activity {

    TextView previewButton, moreAppsButton, rateButton;

    private InterstitialAd interstitialAd;

    Display display;

    int screenWidth = 0;
    int screenHeight = 0;
    NetworkChecker networkChecker;
    AppPreferences prefs;

    private void showRateDialog() {
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setContentView(R.layout.ratemedialog);
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog pass to the window behind it; the
        // transparent background leaves all drawing to the dialog layout.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView message = (TextView) dialog.findViewById(R.id.lblMsg);
        Button rateMeButton = (Button) dialog.findViewById(R.id.btnRateMe);
        Button notnowButton = (Button) dialog.findViewById(R.id.btnNotnow);
        Button neverButton = (Button) dialog.findViewById(R.id.btnNever);

        rateMeButton.setOnClickListener(new RateNowListener(this, dialog));
        notnowButton.setOnClickListener(new HomeOptionZeroListener(this, dialog));
        neverButton.setOnClickListener(new HomeOptionOneListener(this, dialog));
        dialog.setOnKeyListener(new HomeDialogKeyListener(this));

        dialog.show();
    }

    public void initScreenSize() {
        display = getWindowManager().getDefaultDisplay();
        // These are the default display's width and height in pixels. The method uses prefs, so
        // onCreate must create AppPreferences before calling it.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        prefs.setHeight(screenHeight);
        prefs.setWidth(screenWidth);
    }

    public void showBannerAd() {
        // Needs an AdView with id adView in the current layout, so this must run after
        // setContentView.
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    public void loadInterstitialAd() {
        // Each call replaces the previous ad object with a fresh one and starts a new load.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConfig.adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new HomeAdListener(this));
    }

    public void showInterstitialAd() {
        // Depends on loadInterstitialAd having run; an ad that has not finished loading is
        // skipped, not queued.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        if (prefs.getRateme() == 0) {
            showRateDialog();
        }else{
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home);

        networkChecker = new NetworkChecker(this);
        prefs = new AppPreferences(this);
        initScreenSize();


        previewButton = (TextView) findViewById(R.id.btnPreview);
        rateButton = (TextView) findViewById(R.id.btnRateMe);
        moreAppsButton = (TextView) findViewById(R.id.btnMoreApps);

        // Ads are requested only if a connection exists when the activity is created; nothing in
        // this class requests them again later.
        if (networkChecker.isConnected()) {
            showBannerAd();
            loadInterstitialAd();
        }

        previewButton.setOnClickListener(new HomeButtonListener(this));
        moreAppsButton.setOnClickListener(new HomeSettingsListener(this));
        rateButton.setOnClickListener(new RateClickListener(this));
    }

}
