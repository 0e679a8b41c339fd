/*
 * Follows the first launch from Splash to Disclaimer and back. It checks that only Agree stores
 * the "true" flag in AppPreferences and that Exit finishes without starting anything. It then
 * checks how DisclaimerWebViewClient handles page finish, load errors and link clicks, against
 * Disclaimer's WebView and progress dialog.
 */
package com.valmetec.animatedmantra.threed.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the first launch goes through the disclaimer. */
@RunWith(RobolectricTestRunner.class)
public class DisclaimerTest {

    @Test
    public void firstLaunchShowsDisclaimerAndAgreeStoresFlag() {
        // With no flag stored, Splash starts Disclaimer right away and finishes itself.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Disclaimer.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Disclaimer is built from the very intent Splash started.
        Disclaimer disclaimer = Robolectric.buildActivity(Disclaimer.class, next).setup().get();
        disclaimer.findViewById(R.id.btnAgree).performClick();
        // Agree stores "true" and then sends the user back to Splash, which now takes the accepted
        // path.
        assertEquals("true", new AppPreferences(disclaimer).getDisclaimerFlag());
        assertEquals(Splash.class.getName(), shadowOf(disclaimer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(disclaimer.isFinishing());
    }

    @Test
    public void exitClosesWithoutStoringFlag() {
        Disclaimer disclaimer = Robolectric.buildActivity(Disclaimer.class).setup().get();
        disclaimer.findViewById(R.id.btnExit).performClick();
        // The flag still reads as "false" after Exit, and no activity follows.
        assertEquals("false", new AppPreferences(disclaimer).getDisclaimerFlag());
        assertNull(shadowOf(disclaimer).getNextStartedActivity());
        assertTrue(disclaimer.isFinishing());
    }

    @Test
    public void webClientDismissesProgressReportsErrorsAndKeepsLinks() {
        Disclaimer disclaimer = Robolectric.buildActivity(Disclaimer.class).setup().get();
        WebView webView = disclaimer.findViewById(R.id.webView);
        DisclaimerWebViewClient client = (DisclaimerWebViewClient) shadowOf(webView).getWebViewClient();
        // The progress dialog stays up while the page loads, until onPageFinished closes it.
        assertTrue(disclaimer.progressDialog.isShowing());

        client.onPageFinished(webView, "http://policy.example/privacy.html");
        assertFalse(disclaimer.progressDialog.isShowing());

        // An error code with a description gives a toast prefixed "Oh no! " and an alert whose
        // message is the description alone.
        client.onReceivedError(webView, -2, "host lookup failed", "http://policy.example/privacy.html");
        assertEquals("Oh no! host lookup failed", ShadowToast.getTextOfLatestToast());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals("host lookup failed", shadowOf(error).getMessage().toString());

        // Returning true means the client loads the link itself, in the same WebView, as the last
        // loaded URL shows.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://policy.example/terms.html"));
        assertEquals("http://policy.example/terms.html", shadowOf(webView).getLastLoadedUrl());
    }
}
