package com.valmetec.animatedmantra.threed.lwp;

public class AppConfig
{
    /**
     * Public and static and not final, so any code can reassign these values.
     */
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";
    public static String  adUnitId = "YOUR_AD_UNIT_ID";
}
