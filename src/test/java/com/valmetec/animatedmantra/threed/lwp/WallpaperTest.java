/*
 * Drives the live wallpaper under Robolectric: each test starts from a set-up Home activity, a
 * fresh engine from ProLiveWallpaperService and the static frame counter reset to 0. Frames are
 * checked by reading the drawing log that the shadow canvas keeps for the engine's surface and
 * comparing its newest frame with a description built from drawable names. The main looper's clock
 * moves only when a test idles it, so posted frame callbacks run only then.
 */
package com.valmetec.animatedmantra.threed.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.Preference;
import android.service.wallpaper.WallpaperService;
import android.widget.RadioButton;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 5, 6 and 7: the wallpaper's frame loop, its settings and the background picker. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private Application app;
    private WallpaperEngine engine;
    /**
     * Screen size as "W x H", the size each bitmap is expected to be scaled to in the canvas log.
     */
    private String size;

    @Before
    public void wallpaperOnScreen() {
        app = RuntimeEnvironment.getApplication();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        size = home.prefs.getWidth() + " x " + home.prefs.getHeight();
        // currentIndex is static, so a value left by an earlier test would shift which frame is
        // drawn first.
        ProLiveWallpaperService.currentIndex = 0;
        engine = (WallpaperEngine) Robolectric.buildService(ProLiveWallpaperService.class).create().get().onCreateEngine();
        // The system hands the engine a surface that may be drawn on.
        ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mDrawingAllowed", true);
    }

    /** What the last frame drew on the surface. */
    private String lastFrame() {
        Canvas canvas = ReflectionHelpers.getField(Shadow.extract(engine.getSurfaceHolder().getSurface()), "canvas");
        String drawing = ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDescription();
        // The description collects every frame drawn so far, and each frame begins by clearing to
        // black, so the text from the last "draw color" is the newest frame.
        return drawing.substring(drawing.lastIndexOf("draw color"));
    }

    private String drawn(String drawable) {
        return "Bitmap for resource:com.valmetec.animatedmantra.threed.lwp:drawable/" + drawable + " scaled to " + size + " with filter true";
    }

    /** A frame on black, then the background on top. */
    private String frame(String frame, String background) {
        return "draw color " + android.graphics.Color.BLACK + "\n" + drawn(frame) + "\n" + drawn(background);
    }

    /**
     * Advances the paused main looper's clock and runs the callbacks that fall due; 0 runs only
     * those already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void framesDrawInTurnUnderTheBackgroundWhileVisible() {
        engine.onVisibilityChanged(true);
        // The test expects nineteen frames in a cycle: frame 1 draws at once, each 1 ms step draws
        // the next, and frame 20 wraps back to krishna0001, after which the counter points at the
        // second frame.
        for (int frame = 1; frame <= 20; frame++) {
            idle(frame == 1 ? 0 : 1);
            String frameName = String.format("krishna%04d", frame > 19 ? 1 : frame);
            assertEquals(frame(frameName, "krishna"), lastFrame());
        }
        assertEquals(1, ProLiveWallpaperService.currentIndex);

        // Once the engine is hidden, idling draws nothing and the counter holds, but an offset
        // change still draws one frame and advances the counter.
        engine.onVisibilityChanged(false);
        idle(100);
        assertEquals(1, ProLiveWallpaperService.currentIndex);
        engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 100, 0);
        assertEquals(2, ProLiveWallpaperService.currentIndex);
        assertEquals(frame("krishna0002", "krishna"), lastFrame());

        // After the surface is destroyed, no posted frame advances the counter.
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        idle(100);
        assertEquals(2, ProLiveWallpaperService.currentIndex);
    }

    @Test
    public void settingsEntriesOpenPickerStorePageAndDeveloperPage() throws Exception {
        Intent service = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        WallpaperInfo info = new WallpaperInfo(app, app.getPackageManager().queryIntentServices(service, PackageManager.GET_META_DATA).get(0));
        assertEquals(MyPreferencesActivity.class.getName(), info.getSettingsActivity());
        MyPreferencesActivity settings = Robolectric.buildActivity(MyPreferencesActivity.class).setup().get();

        click(settings, "rate_us");
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
        click(settings, "more_apps");
        assertEquals(AppConfig.developerUrl, shadowOf(settings).getNextStartedActivity().getDataString());
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves, so the listener's fallback toast is what appears.
        shadowOf(app).checkActivities(true);
        click(settings, "more_apps");
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);

        click(settings, "set_bg");
        assertEquals(SelectBackground.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Opening the picker also finishes the settings screen.
        assertTrue(settings.isFinishing());
    }

    @SuppressWarnings("deprecation")
    private static void click(MyPreferencesActivity settings, String key) {
        Preference preference = settings.findPreference(key);
        // Each listener is expected to return false, reporting the click as not consumed.
        assertFalse(preference.getOnPreferenceClickListener().onPreferenceClick(preference));
    }

    @Test
    public void pickerStoresTheCheckedBackgroundAndTheNextFrameDrawsIt() {
        SelectBackground picker = Robolectric.buildActivity(SelectBackground.class).setup().get();
        assertTrue(((RadioButton) picker.findViewById(R.id.rb1)).isChecked());
        ((RadioButton) picker.findViewById(R.id.rb3)).setChecked(true);
        // Checking a button stores its drawable at once, with no save step, and the group unchecks
        // rb1.
        assertEquals(R.drawable.krishna3, new AppPreferences(app).getBackground());
        assertFalse(((RadioButton) picker.findViewById(R.id.rb1)).isChecked());

        picker = Robolectric.buildActivity(SelectBackground.class).setup().get();
        // A new picker reads the stored choice back to set its checked button.
        assertTrue(((RadioButton) picker.findViewById(R.id.rb3)).isChecked());
        // Setup reset the counter to 0, so this one offset-driven draw shows krishna0001 over the
        // chosen background.
        engine.onOffsetsChanged(0, 0, 0, 0, 0, 0);
        assertEquals(frame("krishna0001", "krishna3"), lastFrame());
    }
}
