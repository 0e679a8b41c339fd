/*
 * Opens SelectBackground from the preferences screen and finishes that screen, so the preferences
 * activity is not kept behind the picker.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.content.Intent;
import android.preference.Preference;

class SelectBackgroundClickListener implements Preference.OnPreferenceClickListener {

    final MyPreferencesActivity activity;

    SelectBackgroundClickListener(MyPreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent i = new Intent(activity, SelectBackground.class);
        // NEW_TASK is added to the intent before it starts.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
        activity.finish();
        // Returning false leaves the default preference click handling in place.
        return false;
    }

}
