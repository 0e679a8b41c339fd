/*
 * Stand-in for the push service's client registrar. No push service is reached here: the
 * registration id and the "registered on the app's server" flag are kept on the device, and
 * registering makes a new id and hands it to the app's GCMIntentService in the intent the push
 * service would send.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

    static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
    }

    /** Checks that the device can receive push messages; every device can here. */
    public static void checkDevice(Context context) {
    }

    /** Checks the app's manifest for the push service; nothing to check here. */
    public static void checkManifest(Context context) {
    }

    /** Registers the app for the senders: a new id reaches the app's GCMIntentService. */
    public static void register(Context context, String[] senderIds) {
        Intent intent = new Intent(REGISTRATION);
        intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
        intent.putExtra("registration_id", UUID.randomUUID().toString());
        context.startService(intent);
    }

    /** Releases what registration holds while the app is shown; nothing is held here. */
    public static void onDestroy(Context context) {
    }

    /** The stored registration id, or "" when there is none. */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString("regId", "");
    }

    /** Whether the app's server has the id. */
    public static boolean isRegisteredOnServer(Context context) {
        return prefs(context).getBoolean("onServer", false);
    }

    public static void setRegisteredOnServer(Context context, boolean onServer) {
        prefs(context).edit().putBoolean("onServer", onServer).commit();
    }
}
