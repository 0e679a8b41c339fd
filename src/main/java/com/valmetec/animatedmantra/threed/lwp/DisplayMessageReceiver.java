/*
 * Receiver that Splash registers for the DISPLAY_MESSAGE broadcasts sent by
 * AppConfig.broadcastMessage. On each broadcast it reads the message text, then acquires and at
 * once releases the wake lock through WakeLockManager.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DisplayMessageReceiver extends BroadcastReceiver {

    final Splash splash;

    DisplayMessageReceiver(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String newMessage = intent.getExtras().getString("message");
        WakeLockManager.acquireWakeLock(splash.getApplicationContext());
        WakeLockManager.releaseWakeLock();
    }
}
