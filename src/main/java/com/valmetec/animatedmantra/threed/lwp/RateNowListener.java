/*
 * The rate prompt's "Rate me" choice: closes the dialog, stores 1 so the prompt does not come back,
 * then opens this app's store page.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateNowListener implements View.OnClickListener {

    final Home home;
    private final Dialog dialog;

    RateNowListener(Home home, Dialog dialog) {
        this.home = home;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        home.prefs.setRateme(1);
        home.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + home.getPackageName())));
    }
}
