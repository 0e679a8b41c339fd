/*
 * Shows a title-less screen with fixed disclaimer text and a WebView that loads a remote privacy
 * page with JavaScript enabled, and opens a progress dialog titled Privacy Policy before the load
 * starts. The WebView's client, DisclaimerWebViewClient, receives this activity and an AlertDialog
 * built here. The agree and exit buttons hand off to DisclaimerAcceptListener and
 * DisclaimerCloseListener.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

public class Disclaimer extends Activity {
    Button exitButton;
    Button agreeButton;

    TextView descriptionText;
    AppPreferences prefsManager;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; the platform throws if it is called
        // after the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.disclaimer);

        prefsManager = new AppPreferences(this);
        agreeButton = (Button) findViewById(R.id.btnAgree);
        exitButton = (Button) findViewById(R.id.btnExit);
        descriptionText = (TextView) findViewById(R.id.textDesc);

        descriptionText
                .setText("We provides you better quality data which are actually design and developed by us. Contents which are provided by us are stored somewhere on internet."
                        + "\n\nWe does NOT carry ANY responsibility for them. The content in this app is determined entirely by us. we makes those files available on the internet and those files are solely responsible for such content."
                        + "\n\nWe expects all who use the internet to abide by all laws, including all COPYRIGHT and other intellectual property laws. This app will not accessible without internet connection. This app contains Advertisements.");

        WebView mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // The dialog is only created here, not shown, and is passed to the web client.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        // The progress dialog is kept in a package-visible field, so other classes holding this
        // activity can reach it.
        progressDialog = ProgressDialog.show(this, "Privacy Policy",
                "Loading...");

        // The client is installed before loadUrl, so it receives the callbacks for the first page
        // load.
        mWebView.setWebViewClient(new DisclaimerWebViewClient(this, dlg));

        mWebView.loadUrl("http://policy.example/privacy.html");

        agreeButton.setOnClickListener(new DisclaimerAcceptListener(this));

        exitButton.setOnClickListener(new DisclaimerCloseListener(this));

    }
}
