/*
 * OK-button listener for DialogHelper alerts; its onClick is empty, and the AlertDialog dismisses
 * itself after the button is pressed.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{
    final DialogHelper dialogHelper;

    DialogDismissListener(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    public void onClick(DialogInterface dialog, int which) {

    }
}
