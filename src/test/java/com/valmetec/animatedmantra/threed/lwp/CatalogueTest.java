/*
 * Drives Splash against the local MakerServer that Drive.server() sets up as proxy. It checks what
 * the sync leaves in the AppMaster and TodayTrandingMaster tables and in the stored amid, and that
 * leaving Splash avoids or cancels the fetch. It also checks the offline alert, DialogHelper's
 * icon choice, and the more-apps list SettingFragment builds from the synced rows. Any test that
 * reads the tables must call launchUntilHome() first, since only the sync fills them.
 */
package com.valmetec.animatedmantra.threed.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 2, 4 and 10: catalogue sync from the server stand-in, the more-apps list, alerts. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    private Context context;
    private AppPreferences prefs;

    @Before
    public void accepted() throws Exception {
        context = RuntimeEnvironment.getApplication();
        prefs = new AppPreferences(context);
        // Without "true" here, Splash opens Disclaimer first, as DisclaimerTest shows, and no sync
        // happens.
        prefs.setDisclaimerFlag("true");
        // Pointing the proxy at the server again before every test undoes any proxy change an
        // earlier test made.
        Drive.server();
    }

    /** Launches Splash and runs it until it opens Home. */
    private void launchUntilHome() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it finds; Drive.until pumps the main
        // looper for up to 20 s until Splash starts something.
        assertTrue(Drive.until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null));
        assertEquals(Home.class.getName(), next[0].getComponent().getClassName());
    }

    private List<String> column(String sql) {
        // Opens the database file the app writes, by its name, and collects the first column of
        // every row as text; cursor and database are both closed before returning.
        SQLiteDatabase db = context.openOrCreateDatabase(AppDatabase.databaseName, Context.MODE_PRIVATE, null);
        List<String> values = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) values.add(cursor.getString(0));
        }
        db.close();
        return values;
    }

    @Test
    public void syncStoresBothSectionsAndOpensHome() throws Exception {
        launchUntilHome();
        // With no stored amid, every app row from 1 to 6 is stored and trending rows 2 and 5 go to
        // their own table; the stored amid becomes the highest id, 6.
        assertEquals(List.of("1", "2", "3", "4", "5", "6"), column("SELECT AMID FROM AppMaster ORDER BY AMID"));
        assertEquals(List.of("2", "5"), column("SELECT AMID FROM TodayTrandingMaster ORDER BY AMID"));
        assertEquals("6", prefs.getAmid());
    }

    @Test
    public void laterLaunchAsksOnlyForNewerRows() throws Exception {
        // With amid 3 stored, only rows 4, 5 and 6 arrive, so the app is expected to ask only for
        // ids above the stored one.
        prefs.setAmid("3");
        launchUntilHome();
        assertEquals(List.of("4", "5", "6"), column("SELECT AMID FROM AppMaster ORDER BY AMID"));
        assertEquals("6", prefs.getAmid());
    }

    @Test
    public void upToDateAmidSkipsAppSectionButReplacesTrending() throws Exception {
        prefs.setAmid("6");
        launchUntilHome();
        // With amid 6, no app rows come back and AppMaster stays empty, while the trending table
        // is still filled again.
        assertEquals(List.of(), column("SELECT AMID FROM AppMaster"));
        assertEquals(List.of("2", "5"), column("SELECT AMID FROM TodayTrandingMaster ORDER BY AMID"));
        assertEquals("6", prefs.getAmid());
    }

    @Test
    public void leavingSplashStopsTheFetchAndOpensNothing() throws Exception {
        ActivityController<Splash> early = Robolectric.buildActivity(Splash.class).setup();
        // Splash is destroyed at once and the looper then runs for 4 s: no request object is ever
        // made, so the fetch is only created if Splash is still alive after its delay.
        early.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(early.get().appDataRequest);

        ActivityController<Splash> late = Robolectric.buildActivity(Splash.class).setup();
        // Splash is destroyed 3.1 s in, after the request exists: the request must then be
        // cancelled, and no screen may start during the next 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        late.pause().stop().destroy();
        assertTrue(late.get().appDataRequest.isCanceled());
        assertFalse(Drive.until(3000, () -> shadowOf(late.get()).getNextStartedActivity() != null));
    }

    @Test
    public void offlineSplashShowsFailAlert() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Splash's connectivity check fails, so it shows the error alert
        // instead of fetching.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Splash.class).setup();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Internet Connection Error", shadowOf(alert).getTitle().toString());
        assertEquals(R.drawable.fail, shadowOf(alert).getIconId());
    }

    @Test
    public void alertIconFollowsOutcome() {
        DialogHelper helper = new DialogHelper();
        helper.showAlert(context, "Saved", "Done", true);
        assertEquals(R.drawable.success, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getIconId());
        // null means neither outcome: the alert gets no icon, which reads back as id 0.
        helper.showAlert(context, "Note", "Plain", null);
        assertEquals(0, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getIconId());
    }

    @Test
    public void moreAppsListsTrendingAndCategoryAppsWithIconsAndInstallButtons() throws Exception {
        launchUntilHome();
        // Built after a sync, so the list has rows to show.
        SettingFragment screen = Robolectric.buildActivity(SettingFragment.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((AppItem) list.getAdapter().getItem(i)).getAppName());
        }
        // Category 11 apps reversed, then the trending ones; the other category is left out.
        assertEquals(List.of("Mantra Six", "Mantra Four", "Mantra Two", "Mantra One"), names.subList(0, 4));
        // The two trending rows are sorted before comparing, since the test does not fix their
        // order in the list.
        assertEquals(List.of("Mantra Two", "Photo Five"), names.subList(4, 6).stream().sorted().toList());

        // Builds row 0 straight from the adapter, without scrolling, to check its views.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Mantra Six", ((TextView) row.findViewById(R.id.AppName)).getText().toString());
        ImageView icon = row.findViewById(R.id.AppIcon);
        // The icon is fetched over the network, so the looper is pumped until the icon is set.
        assertTrue("icon loaded from the server", Drive.until(() -> icon.getDrawable() != null));
        View install = row.findViewById(R.id.btn_install);
        assertNotNull(install.getAnimation());
        // The label is taken as the install button's sibling at index 1 in the same parent.
        assertEquals("Install", ((TextView) ((ViewGroup) install.getParent()).getChildAt(1)).getText().toString());
        install.performClick();
        assertEquals("market://details?id=com.example.mantra.six", shadowOf(screen).getNextStartedActivity().getDataString());

        // Row 2 is Mantra Two; after its click, exactly one more activity has been started.
        list.getAdapter().getView(2, null, list).findViewById(R.id.btn_install).performClick();
        assertEquals("market://details?id=com.example.mantra.two", shadowOf(screen).getNextStartedActivity().getDataString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
