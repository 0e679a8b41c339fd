/*
 * Stand-in for the push service's intent service base: it turns the push service's intents into
 * the callbacks the app overrides, keeping the registration id as b reads it.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class a_2 extends IntentService {

    private final String[] senderIds;

    protected a_2(String... senderIds) {
        super("GCMIntentService");
        this.senderIds = senderIds;
    }

    /** Registered with the id. */
    protected abstract void c(Context context, String registrationId);

    /** Unregistered; the id that was kept. */
    protected abstract void d(Context context, String registrationId);

    /** A message. */
    protected abstract void a(Context context, Intent intent);

    /** The push service deleted this many pending messages. */
    protected abstract void a(Context context, int total);

    /** An error that registration cannot recover from. */
    protected abstract void b(Context context, String errorId);

    /** An error registration may recover from; true retries the registration. */
    protected boolean a(Context context, String errorId) {
        return true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        if (b.REGISTRATION.equals(intent.getAction())) {
            String id = intent.getStringExtra("registration_id");
            String error = intent.getStringExtra("error");
            if (id != null) {
                b.prefs(context).edit().putString("regId", id).commit();
                c(context, id);
            } else if (intent.hasExtra("unregistered")) {
                String old = b.f(context);
                b.prefs(context).edit().remove("regId").commit();
                d(context, old);
            } else if ("SERVICE_NOT_AVAILABLE".equals(error)) {
                if (a(context, error)) {
                    b.a(context, senderIds);
                }
            } else if (error != null) {
                b(context, error);
            }
        } else if (b.RECEIVE.equals(intent.getAction())) {
            if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                a(context, Integer.parseInt(intent.getStringExtra("total_deleted")));
            } else {
                a(context, intent);
            }
        }
    }
}
