/*
 * Volley success listener for the request made in Splash.fetchAppData. It stores the JSON reply
 * and both section success flags on the Splash, then starts the section chain at AppMaster, which
 * goes on to TodayTrandingMaster and finally Home. An exception thrown here is only printed, and
 * then no section is loaded.
 */
package com.valmetec.animatedmantra.threed.lwp;

import org.json.JSONObject;

class AppDataListener implements com.android.volley.Response.Listener
{
    final Splash splash;

    AppDataListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onResponse(Object response) {
        handleAppResponse((JSONObject) response);
    }

    public void handleAppResponse(JSONObject response)
    {
        try
        {
            splash.response = response;
            // A missing key reads as "", so its section is skipped and the chain still opens Home.
            splash.appDataSuccess = splash.response.optString("AppDataSuccess");
            splash.trendingSuccess = splash.response.optString("TodayTrandingSuccess");
            splash.loadSection("AppMaster");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
