/*
 * Dialog choice that closes the dialog, passes 0 to setRateme and finishes Home. It differs from
 * HomeOptionOneListener only in the stored value.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.app.Dialog;
import android.view.View;

class HomeOptionZeroListener implements View.OnClickListener {

    final Home home;
    private final Dialog dialog;

    HomeOptionZeroListener(Home home, Dialog dialog) {
        this.home = home;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first keeps the dialog from outliving the finished activity.
        dialog.dismiss();
        home.prefs.setRateme(0);
        home.finish();
    }
}
