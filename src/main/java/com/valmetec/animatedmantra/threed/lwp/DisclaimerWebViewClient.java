/*
 * Drives the disclaimer activity's WebView. It hides the activity's progress dialog when a page
 * finishes, reports load failures with a toast and an error dialog, and keeps followed links
 * inside the same view.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.app.AlertDialog;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class DisclaimerWebViewClient extends WebViewClient {

    final Disclaimer disclaimer;
    private final AlertDialog dialog;

    DisclaimerWebViewClient(Disclaimer disclaimer, AlertDialog dialog) {
        this.disclaimer = disclaimer;
        this.dialog = dialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("Main", "Finished loading URL: "
                + url);
        // Every finished page comes through here, including pages loaded by link clicks, so
        // dismiss runs only while the dialog is still shown.
        if (disclaimer.progressDialog.isShowing()) {
            disclaimer.progressDialog.dismiss();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        Log.e("Main", "Error: " + description);

        Toast.makeText(disclaimer, "Oh no! " + description,
                Toast.LENGTH_SHORT).show();

        //Alert box.
        dialog.setTitle("Error");
        dialog.setMessage(description);

        // The same dialog instance is reused, so a later error replaces its title, message and
        // button.
        dialog.setButton("OK", new ErrorDialogClickListener(this));
        dialog.show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("Main", "Processing webview url click...");
        view.loadUrl(url);
        // Returning true after loadUrl tells WebView the app handled the URL, so navigation stays
        // in this view.
        return true;
    }
}
