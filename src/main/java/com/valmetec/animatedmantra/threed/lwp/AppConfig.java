/*
 * Holds the category id and server address as static settings that any code can change, and sends
 * a system broadcast whose intent carries a text under the key "message".
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.content.Context;
import android.content.Intent;

/**
 * This Class is used to define Configuration Parameters For App
 */
public class AppConfig
{
    /**
     * Public and static and not final, so any code can reassign these values.
     */
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";
    public static String  adUnitId = "YOUR_AD_UNIT_ID";
    /**
     * AppDatabase.getApps reads this value to filter AppMaster rows by DAID.
     */
    public static String categoryId = "11";
    public static String serverUrl = "http://apps.example/photoeditormaterials/AllApps/AppServices/getData.php?";

    static void broadcastMessage(Context context, String message) {
        Intent intent = new Intent("com.ganesha.animated.mantra.threed.lwp.DISPLAY_MESSAGE");
        intent.putExtra("message", message);
        context.sendBroadcast(intent);
    }
}
