/*
 * Closes the disclaimer screen without saving acceptance, unlike the accept listener, which also
 * sets the flag.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.view.View;

class DisclaimerCloseListener implements View.OnClickListener {

    final Disclaimer disclaimer;

    DisclaimerCloseListener(Disclaimer disclaimer) {
        this.disclaimer = disclaimer;
    }

    @Override
    public void onClick(View view) {
        disclaimer.finish();
    }
}
