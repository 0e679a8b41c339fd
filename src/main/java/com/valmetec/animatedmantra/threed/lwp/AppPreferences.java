/*
 * Stores the app's small settings in the private SharedPreferences file "USER PREFS": the
 * disclaimer flag and the last AMID as strings, and height, width, a rate-me count and the chosen
 * background drawable id as ints. Each setter commits at once through the single editor made in
 * the constructor, so the value is written when the call returns. Each getter supplies a default
 * for an absent key.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences
{
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String disclaimerKey = "disclaimer_flag";
    public int cachedHeight = 0;
    public int cachedWidth = 0;
    public String amidKey = "AMID";

    public AppPreferences(Context context)
    {
        prefs = context.getSharedPreferences("USER PREFS",Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }


    public String getDisclaimerFlag()
    {
        // Splash treats exactly "false", which is also the default, as not yet accepted and opens
        // Disclaimer; any other stored text lets startup continue.
        return prefs.getString(disclaimerKey, "false");
    }

    public void setHeight(int height)
    {
        this.prefsEditor.putInt("height",height).commit();
    }

    public void setDisclaimerFlag(String flag)
    {
        this.prefsEditor.putString(disclaimerKey, flag).commit();
    }

    public String getAmid()
    {
        // An empty default makes Splash.fetchAppData send amid=0 until SectionInsertTask stores a
        // real AMID.
        return prefs.getString(amidKey, "");
    }

    public void setWidth(int width)
    {
        this.prefsEditor.putInt("width",width).commit();
    }

    public void setAmid(String amid)
    {
        this.prefsEditor.putString(amidKey, amid).commit();
    }

    public int getHeight()
    {
        return prefs.getInt("height", 0);
    }

    public void setRateme(int rateme)
    {
        this.prefsEditor.putInt("rateme",rateme).commit();
    }

    public int getWidth()
    {
        return prefs.getInt("width",0);
    }

    public void setBackground(int background)
    {
        this.prefsEditor.putInt("background", background).commit();
    }

    public int getRateme()
    {
        return prefs.getInt("rateme", 0);
    }

    public int getBackground()
    {
        // The default is R.drawable.krishna, the same id BackgroundOneListener stores, so the
        // first option and no choice at all show the same image.
        return this.prefs.getInt("background", R.drawable.krishna);
    }
}
