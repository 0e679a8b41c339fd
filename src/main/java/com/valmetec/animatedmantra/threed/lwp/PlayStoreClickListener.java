/*
 * Preference click handler that opens AppConfig.developerUrl in whatever app handles ACTION_VIEW
 * for that URI, then applies a slide-left enter transition.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.widget.Toast;

class PlayStoreClickListener implements Preference.OnPreferenceClickListener {

    final MyPreferencesActivity activity;

    PlayStoreClickListener(MyPreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.developerUrl));
        try {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_left, 0);
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
        // Returning false lets the preference framework go on with its default click handling.
        return false;
    }

}
