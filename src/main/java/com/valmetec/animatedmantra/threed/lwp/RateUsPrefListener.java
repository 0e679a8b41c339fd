/*
 * Preference click handler that opens this app's store page.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Builds the market details link from the activity's own package name and starts it from
 * MyPreferencesActivity.
 */
class RateUsPrefListener implements Preference.OnPreferenceClickListener {

    final MyPreferencesActivity activity;

    RateUsPrefListener(MyPreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        // False tells the preference framework the click was not consumed, so the preference's own
        // default handling still runs.
        return false;
    }
}
