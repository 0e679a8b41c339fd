/*
 * Keeps at most one process-wide wake lock in a static field. Acquiring first releases any lock
 * still held, so repeated calls never stack, and release clears the field so a second release does
 * nothing. The lock's flags turn the screen on when it is acquired.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLockManager
{
    private static PowerManager.WakeLock wakeLock;

    public static void releaseWakeLock()
    {
        if (wakeLock != null) wakeLock.release();
        wakeLock = null;
    }

    public static void acquireWakeLock(Context context)
    {
        if (wakeLock != null) wakeLock.release();

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock =
                pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
                        "WakeLock");

        wakeLock.acquire();
    }
}
