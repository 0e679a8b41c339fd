/*
 * Opens the SettingFragment screen from Home. Home is not finished, so Back returns to it.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.content.Intent;
import android.view.View;

class HomeSettingsListener implements View.OnClickListener {

    final Home home;

    HomeSettingsListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        Intent intentPrefs = new Intent(home, SettingFragment.class);
        home.startActivity(intentPrefs);
    }

}
