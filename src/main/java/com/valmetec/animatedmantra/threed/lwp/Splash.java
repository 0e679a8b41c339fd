/*
 * Launch activity. On the first run it forwards to Disclaimer; otherwise it warns when offline,
 * makes sure the device has a GCM registration id and that the push server knows it, and after
 * three seconds requests app data, passing the last stored AMID. The JSON reply flows from
 * AppDataListener into loadSection, which runs SectionInsertTask for AppMaster and then
 * TodayTrandingMaster, each step starting the next, and finally opens Home. The reply and both
 * success flags live in fields that these helper classes read and write.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import org.json.JSONArray;
import org.json.JSONObject;

public class Splash extends Activity
{
    /**
     * Holds the running GcmRegisterTask, which resets it to null in onPostExecute.
     */
    AsyncTask mRegisterTask;
    com.android.volley.toolbox.JsonObjectRequest appDataRequest;
    private com.android.volley.RequestQueue mAppQueue;
    SQLiteDatabase database;
    /**
     * Set by AppDataListener before loadSection runs; loadSection and SectionInsertTask read the
     * arrays and flags from here.
     */
    JSONObject response;
    AppPreferences preferences;
    AppDatabase appDatabase;

    JSONArray appArray;
    String appDataSuccess;
    JSONArray trendingArray;
    String trendingSuccess;

    NetworkChecker connectivityChecker;
    DialogHelper dialogHelper = new DialogHelper();

    private final BroadcastReceiver messageReceiver = new DisplayMessageReceiver(this);
    private final Handler handler = new Handler();

    final void fetchAppData()
    {
        String url = AppConfig.serverUrl;

        // An empty or single-space stored AMID is sent as amid=0; otherwise the stored value goes
        // in, so a stored 42 appends amid=42 to serverUrl.
        if (preferences.getAmid().equals("") || preferences.getAmid().equals(" "))
            url += "amid=0";
        else
            url += "amid=" + preferences.getAmid();

        Uri.Builder builder = Uri.parse(url).buildUpon();
        Log.e("URl ", url);

        appDataRequest = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.GET, builder.toString(), (JSONObject) null, new AppDataListener(this), new NetworkErrorListener(this));
        // 30000 ms timeout, one retry and backoff multiplier 1.0, so the retry also waits up to
        // 30000 ms.
        appDataRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 1, 1.0F));
        // The tag is what onDestroy's cancelAll matches.
        appDataRequest.setTag("TAG_REQUEST");
        mAppQueue.add(appDataRequest);
    }

    /**
     * Each section whose success flag is "1" goes to SectionInsertTask, whose completion calls
     * back here or opens Home; a section with any other flag is skipped. An exception, for example
     * a flagged section whose array is missing, is printed and the chain stops.
     */
    public void loadSection(String section)
    {
        try
        {
            if (section.equalsIgnoreCase("AppMaster"))
            {
                if (appDataSuccess.equals("1"))
                {
                    appArray = response.getJSONArray("AppMaster");
                    new SectionInsertTask(Splash.this, appArray, section).execute();
                }
                else
                {
                    loadSection("TodayTrandingMaster");
                }
            }
            else if (section.equalsIgnoreCase("TodayTrandingMaster"))
            {
                if (trendingSuccess.equals("1"))
                {
                    trendingArray = response.getJSONArray("TodayTrandingMaster");
                    new SectionInsertTask(Splash.this, trendingArray, section).execute();
                }
                else
                {
                    Intent intent = new Intent(Splash.this, Home.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.splash);

        preferences = new AppPreferences(this);
        mAppQueue = com.android.volley.toolbox.Volley.newRequestQueue(this);
        appDatabase = new AppDatabase(this);
        connectivityChecker = new NetworkChecker(this);

        // Until something stores a flag other than "false", every launch goes to Disclaimer and
        // skips all the networking below.
        if (preferences.getDisclaimerFlag().equals("false"))
        {
            Intent intent = new Intent(Splash.this, Disclaimer.class);
            startActivity(intent);
            finish();
        }
        else
        {
            // The check only shows an alert; the startup work below still runs when offline.
            connectivityChecker = new NetworkChecker(getApplicationContext());
            if (!connectivityChecker.isConnected())
                dialogHelper.showAlert(Splash.this, "Internet Connection Error", "Please connect to working Internet connection", false);

            Intent intent = getIntent();

            com.google.android.gcm.GCMRegistrar.checkDevice(this);
            com.google.android.gcm.GCMRegistrar.checkManifest(this);

            // Registered before any registration work starts, so progress broadcasts from
            // GcmServerRegistrar reach DisplayMessageReceiver.
            registerReceiver(messageReceiver, new IntentFilter("com.ganesha.animated.mantra.threed.lwp.DISPLAY_MESSAGE"));

            final String regId = com.google.android.gcm.GCMRegistrar.getRegistrationId(this);
            // An empty id means GCM has none yet, so registration is requested; with an id
            // present, the server is told only if it has not confirmed the id before.
            if (regId.equals("")) {
                com.google.android.gcm.GCMRegistrar.register(this, new String[]{ "YOUR_GCM_SENDER_ID" });
                handler.postDelayed(new RegistrationPendingTask(this), 2000);
            }
            else
            {
                if (com.google.android.gcm.GCMRegistrar.isRegisteredOnServer(this)) {

                    handler.postDelayed(new AlreadyRegisteredTask(this), 2000);

                } else {
                    // The blocking network post runs in an AsyncTask, and keeping the reference
                    // lets onDestroy cancel it.
                    mRegisterTask = new GcmRegisterTask(this, this, regId);
                    mRegisterTask.execute(new Void[]{ null, null, null });
                }
            }

            // Posted on every launch that passes the disclaimer, whatever the connectivity or
            // registration state; three seconds later it calls fetchAppData.
            handler.postDelayed(new SplashDelayTask(this), 3000);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the registration work, the delayed tasks and the app data fetch still pending,
        // so they do not outlive the activity.
        if (mRegisterTask != null) {
            mRegisterTask.cancel(true);
        }
        handler.removeCallbacksAndMessages(null);
        mAppQueue.cancelAll("TAG_REQUEST");
        try {
            // On the Disclaimer path the receiver was never registered, so this throws; the catch
            // logs it, skips GCMRegistrar.onDestroy and lets super.onDestroy run.
            unregisterReceiver(messageReceiver);
            com.google.android.gcm.GCMRegistrar.onDestroy(this);
        } catch (Exception e) {
            Log.e("UnRegister Receiver Error", "> " + e.getMessage());
        }
        super.onDestroy();
    }
}
