/*
 * Live wallpaper service that hands drawing to a WallpaperEngine built with this service. It holds
 * state the engine can reach: nineteen frame drawables, their count, two bitmaps and a background
 * offset. The bitmaps and currentIndex are static, so every engine of this service shares them.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;

public class ProLiveWallpaperService extends WallpaperService {

    public static Bitmap backgroundBitmap;
    public static Bitmap frameBitmap;
    static int currentIndex = 0;
    AppPreferences prefs;
    int[] wallpaperIds = {R.drawable.krishna0001, R.drawable.krishna0002, R.drawable.krishna0003,
            R.drawable.krishna0004, R.drawable.krishna0005, R.drawable.krishna0006, R.drawable.krishna0007,
            R.drawable.krishna0008, R.drawable.krishna0009, R.drawable.krishna0010, R.drawable.krishna0011,
            R.drawable.krishna0012, R.drawable.krishna0013, R.drawable.krishna0014, R.drawable.krishna0015,
            R.drawable.krishna0016, R.drawable.krishna0017, R.drawable.krishna0018, R.drawable.krishna0019,};
    /**
     * Field initializers run in order, so imageCount is set after wallpaperIds and equals its
     * length, 19.
     */
    int imageCount = wallpaperIds.length;
    int backgroundLeft = 0;
    int backgroundTop = 0;

    public ProLiveWallpaperService() {
    }

    @Override
    public void onCreate() {
        // prefs is set during onCreate, before the system asks for an engine through
        // onCreateEngine.
        prefs = new AppPreferences(getApplicationContext());
        super.onCreate();
    }

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
