/*
 * Draws the live wallpaper as a self-repeating frame loop on the engine's surface. Each frame
 * decodes the resource at the shared index from wallpaperIds, scales it to the width and height in
 * prefs and paints it. It then decodes the chosen background, scales it the same way and draws it
 * on top at backgroundLeft and backgroundTop. The index and both bitmaps are static fields of
 * ProLiveWallpaperService, so every engine shares and advances one position. Frames are
 * rescheduled through a Handler with TaskRunnable, and visibility changes start or stop that loop.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

class WallpaperEngine extends WallpaperService.Engine {

    /**
     * Handler() binds to the looper of the thread that builds the engine, so frames run on that
     * thread.
     */
    private final Handler handler = new Handler();
    /**
     * drawFrame reposts this same instance, so removeCallbacks with it cancels the whole loop.
     */
    private final Runnable drawRunnable = new TaskRunnable(this);
    final ProLiveWallpaperService service;
    int frameCount = 0;
    private boolean visible = true;

    WallpaperEngine(ProLiveWallpaperService service) {
        // The syntax service.super() supplies the enclosing WallpaperService that the inner Engine
        // class needs to be constructed.
        service.super();
        this.service = service;
        // Wraps a leftover shared index back to 0 before it is used as an array position, so index
        // 5 with imageCount 5 becomes 0.
        if (ProLiveWallpaperService.currentIndex >= service.imageCount) {
            ProLiveWallpaperService.currentIndex = 0;
        }

        /*Decode frame and background bitmap*/
        ProLiveWallpaperService.frameBitmap = BitmapFactory.decodeResource(service.getResources(),
                service.wallpaperIds[ProLiveWallpaperService.currentIndex]);
        ProLiveWallpaperService.backgroundBitmap = BitmapFactory.decodeResource(service.getResources(),
                service.prefs.getBackground());
        // Scaled to exactly the prefs width and height, so the two offsets below both come out as
        // 0, for example (1080 - 1080) / 2 = 0.
        ProLiveWallpaperService.backgroundBitmap = Bitmap.createScaledBitmap(ProLiveWallpaperService.backgroundBitmap,
                service.prefs.getWidth(), service.prefs.getHeight(), true);
        service.backgroundLeft = (service.prefs.getWidth() - ProLiveWallpaperService.backgroundBitmap.getWidth()) / 2;
        service.backgroundTop = (service.prefs.getHeight() - ProLiveWallpaperService.backgroundBitmap.getHeight()) / 2;
    }

    /**
     * Loads the frame and draws it to the canvas.
     */
    void drawFrame() {
        SurfaceHolder holder = getSurfaceHolder();
        Canvas c = null;
        try {
            // lockCanvas can return null while the surface is not ready. Nothing is drawn then,
            // but the next frame is still scheduled.
            c = holder.lockCanvas();

            if (c != null) {
                // Black fills any part of the surface beyond the prefs width and height.
                c.drawColor(Color.BLACK);

                /** Load Next Bitmap from List Items*/
                if (ProLiveWallpaperService.currentIndex >= service.imageCount) {
                    ProLiveWallpaperService.currentIndex = 0;
                }

                // The frame for the current index is decoded, then replaced by a copy scaled to
                // the prefs size, so nothing refers to the unscaled decode afterwards.
                ProLiveWallpaperService.frameBitmap = BitmapFactory.decodeResource(service.getResources(),
                        service.wallpaperIds[ProLiveWallpaperService.currentIndex]);
                ProLiveWallpaperService.frameBitmap = Bitmap.createScaledBitmap(ProLiveWallpaperService.frameBitmap,
                        service.prefs.getWidth(), service.prefs.getHeight(), true);

                Paint pnt = new Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
                pnt.setAntiAlias(true);
                pnt.setStyle(Paint.Style.FILL);
                pnt.setShadowLayer(1, 0, 1, 0xFF000000);
                // Drawn first at 0,0 so the background drawn next lies on top of it.
                c.drawBitmap(ProLiveWallpaperService.frameBitmap, 0, 0, pnt);

                /** Load Current Bitmap from User Specified Value*/
                ProLiveWallpaperService.backgroundBitmap = BitmapFactory.decodeResource(service.getResources(),
                        service.prefs.getBackground());
                ProLiveWallpaperService.backgroundBitmap = Bitmap.createScaledBitmap(ProLiveWallpaperService.backgroundBitmap,
                        service.prefs.getWidth(), service.prefs.getHeight(), true);
                // Both bitmaps are the same size, so the frame shows only where the background has
                // transparent pixels.
                c.drawBitmap(ProLiveWallpaperService.backgroundBitmap, service.backgroundLeft, service.backgroundTop, null);

                /** Increment current index */
                ProLiveWallpaperService.currentIndex++;

                // Both bitmaps are decoded again next frame, so they are recycled right after
                // drawing. Until then the static fields point at recycled bitmaps, which must not
                // be drawn.
                ProLiveWallpaperService.frameBitmap.recycle();
                ProLiveWallpaperService.backgroundBitmap.recycle();
            }
        } finally {
            if (c != null) {
                holder.unlockCanvasAndPost(c);
            }
        }
        // Removing any pending callback before posting keeps only one frame queued, even when
        // onOffsetsChanged and the runnable both call drawFrame.
        handler.removeCallbacks(drawRunnable);
        // A 1 ms delay asks for the next frame almost at once. The real rate is set by decode,
        // scale and post time.
        handler.postDelayed(drawRunnable, 1);
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
    }

    /**
     * Callback for Wallpaper Offset. Called when user manually shifts his home screen.
     */
    @Override
    public void onOffsetsChanged(float xOffset, float yOffset,
                                 float xOffsetStep, float yOffsetStep,
                                 int xPixelOffset, int yPixelOffset) {
        // Scrolling the home screen draws an extra frame at once. If drawFrame throws, its
        // rescheduling step is skipped, so the loop goes on only if a frame was already queued.
        try {
            drawFrame();
        } catch (Exception localException) {
        }
    }

    /**
     * Called when an surface is destroyed.
     * Stops drawing and removes the callbacks
     */
    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        try {
            this.visible = false;
            // Each frame schedules the next only after drawing, so removing the queued runnable
            // stops the loop.
            handler.removeCallbacks(drawRunnable);
        } catch (Exception localException) {
        }
    }

    /**
     * Called when an surface visibility is changed.
     * Restart the animation if the service is now visible
     *
     * @param visible Is the wallpaper visible
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        try {
            this.visible = visible;
            if (visible) {
                // post rather than postDelayed gives an immediate first frame when the wallpaper
                // becomes visible again.
                handler.post(drawRunnable);
            } else {
                // Stops the scheduled loop while the wallpaper is hidden.
                handler.removeCallbacks(drawRunnable);
            }
        } catch (Exception localException) {
        }
    }
}
