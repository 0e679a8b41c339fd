/*
 * Builds and shows a one-button alert with the given title and message. A true or false success
 * flag picks the success or fail icon, while null leaves the icon unset; Splash passes false when
 * there is no connection.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHelper
{
    public void showAlert(Context context, String title, String message, Boolean success)
    {
        AlertDialog alert = new AlertDialog.Builder(context).create();

        alert.setTitle(title);
        alert.setMessage(message);

        if (success != null)
        {
            alert.setIcon((success) ? R.drawable.success : R.drawable.fail);
        }

        alert.setButton("OK", new DialogDismissListener(this));
        alert.show();
    }
}
