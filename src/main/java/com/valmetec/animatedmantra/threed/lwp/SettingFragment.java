/*
 * Lists apps from AppDatabase in a ListView through AppListAdapter, and on every creation requests
 * a banner and an interstitial. The list joins today's trending apps with the other apps and then
 * reverses the whole list, so the last entry from getApps shows first and the trending entries end
 * up at the bottom.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;

public class SettingFragment extends FragmentActivity {
    ListView listView;
    ArrayList settingsItems;
    AppDatabase appDatabase;
    private InterstitialAd interstitialAd;
    private AppListAdapter adapter;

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
        interstitialAd.setAdListener(new SettingsAdListener(this));
    }

    //used to show interstitial add
    public void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settings);

        listView = (ListView) findViewById(R.id.listView);

        settingsItems = new ArrayList<>();
        appDatabase = new AppDatabase(this);
        settingsItems.addAll(appDatabase.getTodayTrendingApps());
        settingsItems.addAll(appDatabase.getApps());

        // Reversing after both addAll calls flips the combined order: with trending [A, B] and
        // apps [C, D], the list shows D, C, B, A.
        Collections.reverse(settingsItems);

        adapter = new AppListAdapter(this, R.layout.setting_list_item, settingsItems);
        listView.setAdapter(adapter);

        // Here, unlike Home and SelectBackground, the ads are requested without a connectivity
        // check.
        loadInterstitialAd();
        showBannerAd();
    }
}
