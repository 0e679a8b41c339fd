/*
 * Tells the push server about this device's GCM registration id by a form-encoded HTTP POST, and
 * records the outcome with GCMRegistrar.setRegisteredOnServer. Registration makes up to five
 * attempts with doubling waits between them, while unregistration tries once. Both report progress
 * and results as text through AppConfig.broadcastMessage, which Splash's receiver listens for.
 * Both block the calling thread, which is why GcmRegisterTask calls registerDevice from
 * doInBackground.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public final class GcmServerRegistrar {

    /**
     * Shared source of the random jitter added to the first backoff.
     */
    private static final Random random = new Random();

    /**
     * Makes one attempt: on success it marks the device as not registered on the server, and on an
     * IOException it broadcasts the error text, leaving the stored state unchanged.
     */
    static void unregisterDevice(Context context, String regId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("regId", regId);
        try {
            post("https://gcm-server.example/appServices/registerGcm.php/unregister", params);
            com.google.android.gcm.GCMRegistrar.setRegisteredOnServer(context, false);

            AppConfig.broadcastMessage(context,context.getString(R.string.server_unregistered));
        } catch (IOException e) {
            AppConfig.broadcastMessage(context,context.getString(R.string.server_unregister_error, e.getMessage()));
        }
    }

    public static void registerDevice(Context context, String name, String email, final String regId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("gcm", regId);

        // The first wait is 2000 ms plus 0 to 999 ms of jitter, for example 2500 ms. It doubles
        // after each failure, so the waits before attempts 2 to 5 are 2500, 5000, 10000 and 20000
        // ms.
        long backoff = 2000 + random.nextInt(1000);
        for (int i = 1; i <= 5; i++) {
            try {
                // The progress text is formatted with the attempt number and the total, for
                // example 3 and 5.
                AppConfig.broadcastMessage(context, context.getString(R.string.server_registering, i, 5));
                post("https://gcm-server.example/appServices/registerGcm.php", params);
                com.google.android.gcm.GCMRegistrar.setRegisteredOnServer(context, true);
                AppConfig.broadcastMessage(context,context.getString(R.string.server_registered));
                return;
            } catch (IOException e) {
                // After the fifth failure there is no further wait; the loop exits to the final
                // error broadcast.
                if (i == 5) {
                    break;
                }
                try {
                    Thread.sleep(backoff);
                } catch (InterruptedException e1) {
                    // Restores the interrupt flag and returns without the final error broadcast,
                    // so an interrupted task, for example after cancel(true), stops quietly.
                    Thread.currentThread().interrupt();
                    return;
                }
                backoff *= 2;
            }
        }
        String message = context.getString(R.string.server_register_error, 5);

        AppConfig.broadcastMessage(context, message);
    }

    /**
     * Sends params as key=value pairs joined by '&' in the map's iteration order, appending keys
     * and values as they are, without URL encoding. Any status other than 200 becomes an
     * IOException, which registerDevice treats as a failed attempt.
     */
    private static void post(String endpoint, Map<String, String> params) throws IOException {
        URL url;
        try {
            url = new URL(endpoint);
        } catch (MalformedURLException e) {
            // A malformed endpoint becomes an unchecked exception, not the IOException the retry
            // loop catches, so it ends registerDevice without any retry.
            throw new IllegalArgumentException("invalid url: " + endpoint);
        }
        StringBuilder bodyBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            bodyBuilder.append(param.getKey()).append('=').append(param.getValue());
            if (iterator.hasNext()) {
                bodyBuilder.append('&');
            }
        }
        String body = bodyBuilder.toString();
        byte[] bytes = body.getBytes();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // A fixed length equal to the body's byte count makes the connection send a
            // Content-Length header rather than chunking the body.
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded;charset=UTF-8");

            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();

            int status = conn.getResponseCode();
            if (status != 200) {
                throw new IOException("Post failed with error code " + status);
            }
        } finally {
            if (conn != null) {
                // Runs on success and failure alike, so the connection is released even when a
                // non-200 status throws.
                conn.disconnect();
            }
        }
    }

}
