/*
 * Handles acceptance of the disclaimer. It saves the flag, opens the Splash screen, then finishes
 * the disclaimer so Back does not return to it.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.content.Intent;
import android.view.View;

class DisclaimerAcceptListener implements View.OnClickListener {

    final Disclaimer disclaimer;

    DisclaimerAcceptListener(Disclaimer disclaimer) {
        this.disclaimer = disclaimer;
    }

    @Override
    public void onClick(View view) {


        // The flag is stored as the string "true", not as a boolean.
        disclaimer.prefsManager.setDisclaimerFlag("true");
        Intent i = new Intent(disclaimer, Splash.class);
        disclaimer.startActivity(i);
        disclaimer.finish();
    }
}
