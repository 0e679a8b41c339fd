/*
 * Runs after Home's Preview tap: opens the system's live-wallpaper preview for this app's
 * wallpaper service.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

class HomeDelayedAction implements Runnable {

    final HomeButtonListener listener;

    HomeDelayedAction(HomeButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Home home = listener.home;
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(home, ProLiveWallpaperService.class));
        home.startActivity(intent);
    }
}
