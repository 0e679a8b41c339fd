package com.google.android.gms.c;

import android.content.Context;
import android.os.Parcel;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Ad size carried across a Parcel by t; supportedSizes is null unless more than one size was
 * given.
 */
public final class s implements SafeParcelable {
    public static final t a = new t();
    public final int b;
    public final String c;
    public final int d;
    public final int e;
    public final boolean f;
    public final int g_2;
    public final int h;
    public final s[] i;

    public s() {
        // Default is an interstitial with format "interstitial_mb" and zero dimensions.
        this(2, "interstitial_mb", 0, 0, true, 0, 0, null);
    }

    s(int version, String formatString, int height, int heightPixels, boolean interstitial, int width, int widthPixels, s[] supportedSizes) {
        this.b = version;
        this.c = formatString;
        this.d = height;
        this.e = heightPixels;
        this.f = interstitial;
        this.g_2 = width;
        this.h = widthPixels;
        this.i = supportedSizes;
    }

    public s(Context context, AdSize size) {
        this(context, new AdSize[]{size});
    }

    /**
     * sizes must hold at least one entry; the first one sets this object's own dimensions.
     */
    public s(Context context, AdSize[] sizes) {
        int index = 0;
        AdSize size = sizes[0];
        this.b = 2;
        this.f = false;
        this.g_2 = size.getWidth();
        this.d = size.getHeight();
        // A width of -1 means full screen width and a height of -2 means a height chosen from the
        // screen.
        boolean fullWidth = this.g_2 == -1;
        boolean autoHeight = this.d == -2;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width;
        if (fullWidth) {
            this.h = s.a(displayMetrics);
            // Converts pixels back to dp, e.g. 1080 px at density 3.0 gives 360.
            width = (int) (((float) this.h) / displayMetrics.density);
        } else {
            this.h = gu.a(displayMetrics, this.g_2);
            width = this.g_2;
        }
        int height = autoHeight ? s.c(displayMetrics) : this.d;
        this.e = gu.a(displayMetrics, height);
        if (fullWidth || autoHeight) {
            // Auto sizes are named from their resolved dp values, e.g. "360x50_as".
            this.c = width + "x" + height + "_as";
        } else {
            this.c = size.toString();
        }
        // With several sizes, each one, including the first, is also kept as its own single-size
        // entry.
        if (sizes.length > 1) {
            this.i = new s[sizes.length];
            while (index < sizes.length) {
                this.i[index] = new s(context, sizes[index]);
                index++;
            }
        } else {
            this.i = null;
        }
    }

    public s(s size, s[] sizes) {
        this(2, size.c, size.d, size.e, size.f, size.g_2, size.h, sizes);
    }

    public static int a(DisplayMetrics displayMetrics) {
        return displayMetrics.widthPixels;
    }

    public static int b(DisplayMetrics displayMetrics) {
        return (int) (((float) s.c(displayMetrics)) * displayMetrics.density);
    }

    // Banner height in dp picked from the screen height in dp.
    private static int c(DisplayMetrics displayMetrics) {
        int i = (int) (((float) displayMetrics.heightPixels) / displayMetrics.density);
        // For example, 1920 px at density 3.0 is 640 dp, which gives 50; more than 720 dp gives
        // 90.
        return i <= 400 ? 32 : i <= 720 ? 50 : 90;
    }

    public AdSize a() {
        return com.google.android.gms.ads.AdSizeFactory.create(this.g_2, this.d, this.c);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        t.a(this, parcel, i);
    }
}
