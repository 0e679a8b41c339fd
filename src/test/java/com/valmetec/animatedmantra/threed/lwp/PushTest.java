/*
 * Checks push registration and push messages through GCMIntentService and GcmServerRegistrar
 * against the local MakerServer. It covers Splash starting registration, the server keeping or
 * dropping the id, and retries that give up after five tries. It also covers how received messages
 * become notifications or only broadcasts. Progress is read from the "message" extra of every
 * broadcast the app has sent and from the latest notification posted. Services start only when a
 * test calls run(), and Drive.until then pumps the main looper and waits in real time until the
 * expected effect appears.
 */
package com.valmetec.animatedmantra.threed.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.List;

import makerserver.MakerServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/** Jobs 8 and 9: push registration and push messages. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;
    /**
     * Taken from a static in Drive, so one server and its stored ids are shared by every test in
     * the JVM.
     */
    private MakerServer server;

    @Before
    public void accepted() throws Exception {
        app = RuntimeEnvironment.getApplication();
        new AppPreferences(app).setDisclaimerFlag("true");
        // This also points the HTTPS proxy back at the server, undoing the port change made in the
        // give-up test.
        server = Drive.server();
    }

    /** Runs GCMIntentService with the intent, as Android runs a started service. */
    private static void run(Intent intent) {
        // Calls create and then startCommand with start id 1, the steps Android takes for a
        // started service.
        Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
    }

    private static Intent push(String action) {
        return new Intent(action).setClassName(RuntimeEnvironment.getApplication(),
                GCMIntentService.class.getName());
    }

    private List<String> broadcasts() {
        List<String> messages = new ArrayList<>();
        // Lists messages in sending order from the start of the test; the list is built afresh on
        // each call.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) messages.add(intent.getStringExtra("message"));
        return messages;
    }

    private Notification notification() {
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Only the most recent notification, or null before any has been posted.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    @Test
    public void freshSplashRegistersAndServerKeepsTheId() throws Exception {
        Robolectric.buildActivity(Splash.class).setup();
        // Splash only starts the service; the registration itself runs when the test runs that
        // intent.
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
        run(registration);
        assertTrue(Drive.until(() -> broadcasts().contains("Registered with the server.")));
        // Drains remaining main-thread work so the stored id and flags are final before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String id = com.google.android.gcm.GCMRegistrar.getRegistrationId(app);
        // The stand-in keeps only the ids posted over TLS.
        assertTrue(server.gcmIds.contains(id));
        assertTrue(com.google.android.gcm.GCMRegistrar.isRegisteredOnServer(app));
        assertTrue(broadcasts().contains("Your device registred with GCM"));
        // DisplayMessageReceiver, registered by Splash, woke the screen and let go.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertFalse(lock.isHeld());

        // An "unregistered" extra on a REGISTRATION intent takes the unregister path, which
        // removes the id from the server.
        run(push("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", "x"));
        assertTrue(Drive.until(() -> !server.gcmIds.contains(id)));
        assertTrue(Drive.until(() -> broadcasts().contains("Unregistered from the server.")));
        assertFalse(com.google.android.gcm.GCMRegistrar.isRegisteredOnServer(app));
        assertTrue(broadcasts().contains("Device unregistered from push messages."));
    }

    @Test
    public void splashPostsAnIdNotYetOnTheServerAndNothingOnceItIs() throws Exception {
        // Stores a registration id in advance under the key the GCM library reads, so the id
        // exists on the device but not on the server.
        app.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).edit().putString("regId", "kept-id").commit();
        Robolectric.buildActivity(Splash.class).setup();
        // Splash is expected to send the stored id to the server and mark it as registered there.
        assertTrue(Drive.until(() -> com.google.android.gcm.GCMRegistrar.isRegisteredOnServer(app) && server.gcmIds.contains("kept-id")));

        server.gcmIds.clear();
        shadowOf(app).clearStartedServices();
        Robolectric.buildActivity(Splash.class).setup();
        // A condition that never holds just runs the looper for the full 500 ms; in that time the
        // second Splash must post nothing and start no service.
        Drive.until(500, () -> false);
        assertTrue(server.gcmIds.isEmpty());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void registrationGivesUpAfterFiveTriesWhenNoServerAnswers() throws Exception {
        // HTTPS requests go to proxy port 9, where no server answers, so every attempt fails.
        System.setProperty("https.proxyPort", "9");
        // Called directly, so all five attempts have finished before the next line runs.
        GcmServerRegistrar.registerDevice(app, "", "", "lost-id");
        // Restores the proxy right away so later tests reach the server again.
        server.useAsProxy();
        assertFalse(com.google.android.gcm.GCMRegistrar.isRegisteredOnServer(app));
        assertTrue(broadcasts().contains("Registering with the server (attempt 5 of 5)"));
        // The failure after the fifth try is the last broadcast sent.
        assertEquals("Could not register with the server after 5 attempts.", broadcasts().get(broadcasts().size() - 1));
    }

    @Test
    public void messagesNotifyWithTheirTarget() throws Exception {
        // The "price" extra has four parts split at "$"; a leading "true" makes the notification
        // open the fourth part as a URL.
        run(push("com.google.android.c2dm.intent.RECEIVE").putExtra("price", "true$Title$Text$http://example.org/page"));
        assertTrue(Drive.until(() -> notification() != null));
        assertEquals("http://example.org/page", shadowOf(notification().contentIntent).getSavedIntent().getDataString());
        // The raw extra is also broadcast, and it comes first.
        assertEquals("true$Title$Text$http://example.org/page", broadcasts().get(0));

        // A leading "false" sends the tap to Splash instead, with the second part as the title.
        run(push("com.google.android.c2dm.intent.RECEIVE").putExtra("price", "false$Other$Text$http://example.org/page"));
        assertTrue(Drive.until(() -> "Other".contentEquals(shadowOf(notification()).getContentTitle())));
        assertEquals(Splash.class.getName(), shadowOf(notification().contentIntent).getSavedIntent().getComponent().getClassName());

        // A deleted_messages type puts the total_deleted count into the notification text.
        run(push("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages").putExtra("total_deleted", "3"));
        assertTrue(Drive.until(() -> "The server deleted 3 pending messages.".contentEquals(shadowOf(notification()).getContentText())));
    }

    @Test
    public void shortMessagesAndErrorsOnlyBroadcast() throws Exception {
        // With fewer than four parts, the message is broadcast but no notification is posted.
        run(push("com.google.android.c2dm.intent.RECEIVE").putExtra("price", "true$Title"));
        run(push("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "ACCOUNT_MISSING"));
        assertTrue(Drive.until(() -> broadcasts().containsAll(List.of("true$Title", "Push error: ACCOUNT_MISSING"))));
        assertNull(notification());

        // SERVICE_NOT_AVAILABLE is treated as recoverable: the service is started again later, so
        // the looper is pumped until a start is queued.
        run(push("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
        assertTrue(Drive.until(() -> shadowOf(app).peekNextStartedService() != null));
        assertTrue(broadcasts().contains("Recoverable push error: SERVICE_NOT_AVAILABLE"));
        assertEquals(GCMIntentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
