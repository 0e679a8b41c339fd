/*
 * Checks Home's buttons and the rate prompt that Back raises. It checks that Home stores the
 * display width and height, and that Preview opens the live-wallpaper chooser for
 * ProLiveWallpaperService after a delay. Rate and More Apps must open the store page and
 * SettingFragment. Rate me and Never must both store rateme as 1, so a later Back exits at once.
 * Home reads rateme from the preferences, so a choice stored by one Home instance changes how the
 * next one in the same test behaves.
 */
package com.valmetec.animatedmantra.threed.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: Home's buttons and its rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The store page of this app's package, opened by both rate paths.
     */
    private static final String STORE_PAGE = "market://details?id=com.valmetec.animatedmantra.threed.lwp";

    private static Home home() {
        return Robolectric.buildActivity(Home.class).setup().get();
    }

    @Test
    public void buttonsOpenPreviewStoreAndCatalogue() {
        Home home = home();
        // Home is expected to store the display size when it is created.
        assertEquals(home.getWindowManager().getDefaultDisplay().getWidth(), home.prefs.getWidth());
        assertEquals(home.getWindowManager().getDefaultDisplay().getHeight(), home.prefs.getHeight());

        home.findViewById(R.id.btnPreview).performClick();
        // At 499 ms nothing has started yet, and one more millisecond releases the preview, so the
        // delay is 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(home, ProLiveWallpaperService.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        home.findViewById(R.id.btnRateMe).performClick();
        assertEquals(STORE_PAGE, shadowOf(home).getNextStartedActivity().getDataString());

        home.findViewById(R.id.btnMoreApps).performClick();
        assertEquals(SettingFragment.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Opening the catalogue leaves Home running.
        assertFalse(home.isFinishing());
    }

    /** Presses Back and returns the rate prompt it shows. */
    private static Dialog back(Home home) {
        // Back is called directly on the activity so the prompt shows instead of a plain finish.
        home.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        return prompt;
    }

    @Test
    public void backShowsRatePromptUntilAChoiceIsStored() {
        Home home = home();
        Dialog prompt = back(home);
        // Not now closes the prompt and finishes Home without storing a choice, so the next Home
        // asks again.
        prompt.findViewById(R.id.btnNotnow).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(home.isFinishing());

        home = home();
        prompt = back(home);
        // Rate me goes through RateNowListener: it opens the store page and sets rateme to 1.
        prompt.findViewById(R.id.btnRateMe).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(STORE_PAGE, shadowOf(home).getNextStartedActivity().getDataString());
        assertEquals(1, home.prefs.getRateme());

        home = home();
        // The reset clears earlier prompts, so getLatestDialog is null only if this Back showed
        // nothing; with rateme at 1, Home just finishes.
        ShadowDialog.reset();
        home.onBackPressed();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(home.isFinishing());
    }

    @Test
    public void neverStoresTheChoiceAndExits() {
        Home home = home();
        // Never stores the same 1 as Rate me and then finishes.
        back(home).findViewById(R.id.btnNever).performClick();
        assertEquals(1, home.prefs.getRateme());
        assertTrue(home.isFinishing());
    }
}
