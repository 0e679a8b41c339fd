/*
 * Preference screen built from R.xml.prefs. Its rate_us, more_apps and set_bg entries are wired to
 * click listener classes that each receive this activity.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class MyPreferencesActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    Preference setBgPref, rateUsPref, moreAppsPref;
    AppPreferences prefs;
    Handler handler;

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // addPreferencesFromResource must run first, because findPreference searches only
        // preferences already added.
        addPreferencesFromResource(R.xml.prefs);

        prefs = new AppPreferences(this);
        handler = new Handler();

        // findPreference returns null for a key absent from R.xml.prefs, and the
        // setOnPreferenceClickListener call below would then throw.
        rateUsPref = (Preference) findPreference("rate_us");
        moreAppsPref = (Preference) findPreference("more_apps");
        setBgPref = (Preference) findPreference("set_bg");

        ConnectivityChecker.getInstance(this).isConnected(this).booleanValue();

        rateUsPref.setOnPreferenceClickListener(new RateUsPrefListener(this));

        moreAppsPref.setOnPreferenceClickListener(new PlayStoreClickListener(this));

        setBgPref.setOnPreferenceClickListener(new SelectBackgroundClickListener(this));

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences arg0, String arg1) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
