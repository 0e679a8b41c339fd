/*
 * Stand-in for the push service's intent service base: it turns the push service's intents into
 * the callbacks the app overrides, keeping the registration id as GCMRegistrar reads it.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    private final String[] senderIds;

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
        this.senderIds = senderIds;
    }

    /** Registered with the id. */
    protected abstract void onRegistered(Context context, String registrationId);

    /** Unregistered; the id that was kept. */
    protected abstract void onUnregistered(Context context, String registrationId);

    /** A message. */
    protected abstract void onMessage(Context context, Intent intent);

    /** The push service deleted this many pending messages. */
    protected abstract void onDeletedMessages(Context context, int total);

    /** An error that registration cannot recover from. */
    protected abstract void onError(Context context, String errorId);

    /** An error registration may recover from; true retries the registration. */
    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        if (GCMRegistrar.REGISTRATION.equals(intent.getAction())) {
            String id = intent.getStringExtra("registration_id");
            String error = intent.getStringExtra("error");
            if (id != null) {
                GCMRegistrar.prefs(context).edit().putString("regId", id).commit();
                onRegistered(context, id);
            } else if (intent.hasExtra("unregistered")) {
                String old = GCMRegistrar.getRegistrationId(context);
                GCMRegistrar.prefs(context).edit().remove("regId").commit();
                onUnregistered(context, old);
            } else if ("SERVICE_NOT_AVAILABLE".equals(error)) {
                if (onRecoverableError(context, error)) {
                    GCMRegistrar.register(context, senderIds);
                }
            } else if (error != null) {
                onError(context, error);
            }
        } else if (GCMRegistrar.RECEIVE.equals(intent.getAction())) {
            if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                onDeletedMessages(context, Integer.parseInt(intent.getStringExtra("total_deleted")));
            } else {
                onMessage(context, intent);
            }
        }
    }
}
