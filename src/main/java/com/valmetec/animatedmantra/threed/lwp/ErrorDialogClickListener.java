/*
 * Click handler for the OK button of the disclaimer's error dialog. It does nothing, so the
 * dialog's own dismissal is the only effect of the click.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.content.DialogInterface;

class ErrorDialogClickListener implements DialogInterface.OnClickListener {

    final DisclaimerWebViewClient client;

    ErrorDialogClickListener(DisclaimerWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
