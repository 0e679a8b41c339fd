/*
 * Key listener for a Home dialog that returns true for every key. Each key counts as consumed, so
 * keys such as Back never reach the dialog's default handling.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.content.DialogInterface;
import android.view.KeyEvent;

class HomeDialogKeyListener implements DialogInterface.OnKeyListener {

    final Home home;

    HomeDialogKeyListener(Home home) {
        this.home = home;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        return true;
    }
}
