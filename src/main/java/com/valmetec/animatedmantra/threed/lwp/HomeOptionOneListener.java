/*
 * Same steps as the option-zero listener, but it passes 1 to setRateme: dismiss the dialog, save
 * the value, then finish Home.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.app.Dialog;
import android.view.View;

class HomeOptionOneListener implements View.OnClickListener {

    final Home home;
    private final Dialog dialog;

    HomeOptionOneListener(Home home, Dialog dialog) {
        this.home = home;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        home.prefs.setRateme(1);
        home.finish();
    }
}
