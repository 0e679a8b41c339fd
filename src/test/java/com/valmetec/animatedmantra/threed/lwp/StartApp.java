/*
 * Runs the app from its manifest launcher intent under Robolectric, with the local MakerServer as
 * HTTP proxy. It prints a line for every screen it moves to and for where it comes to rest. After
 * each launch or tap, settle() waits up to 5 s for a started activity; one in the app's own
 * package is built and settled in turn. That way a chain of screens is followed to its end, and
 * screen always holds the last one reached. The taps named in the "taps" system property are then
 * applied, one by one, to that current screen.
 */
package com.valmetec.animatedmantra.threed.lwp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command: launches the manifest's launcher activity as Android would, with the maker's
 * server stand-in running, follows the screens the app opens, taps the views named in -Dtaps
 * (view id names, comma separated) and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private Activity screen;

    @Test
    public void start() throws Exception {
        Drive.server();
        android.app.Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (String tap : System.getProperty("taps", "").split(",")) {
            // Skips empty entries, including the single empty one that the default "" gives and
            // any that doubled commas give.
            if (tap.isEmpty()) continue;
            System.out.println("tap " + tap);
            // Each name is resolved to a view id in this package's resources and clicked on the
            // current screen.
            screen.findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName())).performClick();
            settle();
        }
    }

    private void open(Intent intent) throws InterruptedException {
        screen = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        settle();
    }

    /** Runs the app for a while, following the screens it opens, and prints where it ends. */
    private void settle() throws InterruptedException {
        Intent[] next = new Intent[1];
        // Returns once an activity is started or after 5 s; next[0] stays null if nothing was
        // started.
        Drive.until(5000, () -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        // Only intents naming a component in this package are followed; others, such as a store
        // link, are printed but not opened.
        if (next[0] != null && next[0].getComponent() != null
                && next[0].getComponent().getPackageName().equals(screen.getPackageName())) {
            System.out.println("-> " + next[0].getComponent().getShortClassName());
            open(next[0]);
        } else {
            if (next[0] != null) System.out.println("-> " + next[0]);
            // Prints the resting screen, marked if it is finishing, with all the text it shows.
            System.out.println("screen: " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finishing)" : "")
                    + " " + texts(screen.getWindow().getDecorView()));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Works only for intents with an explicit component whose class is an Activity on the
            // classpath.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing class stops the run, with the cause attached.
            throw new IllegalStateException(e);
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            // A TextView, buttons included, yields its text in brackets and ends the descent
            // there.
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder out = new StringBuilder();
        // Groups are walked depth first, children in index order, and plain views add nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
