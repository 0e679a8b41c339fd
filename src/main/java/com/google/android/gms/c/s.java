/*
 * Describes an ad size in two units, width and height in dp and their pixel counts, plus a format
 * string and an optional list of alternative sizes; t moves it across Parcels. The Context
 * constructors resolve special values against the screen: a width of -1 takes the full screen
 * width, and a height of -2 picks a height from the screen height in dp. When several AdSize
 * values are passed, the first sets the top-level fields and every entry becomes one s in
 * supportedSizes.
 */
package com.google.android.gms.c;

import android.content.Context;
import android.os.Parcel;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class s implements SafeParcelable {
    public static final t CREATOR = new t();
    public final int versionCode;
    public final String formatString;
    public final int height;
    public final int heightPixels;
    public final boolean interstitial;
    public final int width;
    public final int widthPixels;
    public final s[] supportedSizes;

    /**
     * The default instance is the interstitial form: version 2, all sizes zero and no supported
     * sizes.
     */
    public s() {
        this(2, "interstitial_mb", 0, 0, true, 0, 0, null);
    }

    s(int version, String formatString, int height, int heightPixels, boolean interstitial, int width, int widthPixels, s[] supportedSizes) {
        this.versionCode = version;
        this.formatString = formatString;
        this.height = height;
        this.heightPixels = heightPixels;
        this.interstitial = interstitial;
        this.width = width;
        this.widthPixels = widthPixels;
        this.supportedSizes = supportedSizes;
    }

    public s(Context context, AdSize size) {
        this(context, new AdSize[]{size});
    }

    public s(Context context, AdSize[] sizes) {
        int index = 0;
        // Only sizes[0] sets the fields of this object; an empty array throws
        // ArrayIndexOutOfBoundsException here.
        AdSize size = sizes[0];
        this.versionCode = 2;
        this.interstitial = false;
        this.width = size.getWidth();
        this.height = size.getHeight();
        boolean fullWidth = this.width == -1;
        boolean autoHeight = this.height == -2;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width;
        if (fullWidth) {
            this.widthPixels = s.screenWidthPixels(displayMetrics);
            // The dp width is recovered from the pixel width; for example, 1080 px at density 3.0
            // gives 360.
            width = (int) (((float) this.widthPixels) / displayMetrics.density);
        } else {
            this.widthPixels = DpConverter.toPixels(displayMetrics, this.width);
            width = this.width;
        }
        int height = autoHeight ? s.autoHeight(displayMetrics) : this.height;
        this.heightPixels = DpConverter.toPixels(displayMetrics, height);
        if (fullWidth || autoHeight) {
            // Resolved sizes get a format such as 360x50_as: a 1080 by 1920 px screen at density
            // 3.0 is 360 dp wide and 640 dp tall, which autoHeight maps to 50.
            this.formatString = width + "x" + height + "_as";
        } else {
            this.formatString = size.toString();
        }
        // supportedSizes repeats the first entry as well. Each element is built through the
        // single-size constructor, so its own supportedSizes is null.
        if (sizes.length > 1) {
            this.supportedSizes = new s[sizes.length];
            while (index < sizes.length) {
                this.supportedSizes[index] = new s(context, sizes[index]);
                index++;
            }
        } else {
            this.supportedSizes = null;
        }
    }

    /**
     * Copies every field of size except supportedSizes, which is replaced by sizes, and sets the
     * version to 2 whatever size held.
     */
    public s(s size, s[] sizes) {
        this(2, size.formatString, size.height, size.heightPixels, size.interstitial, size.width, size.widthPixels, sizes);
    }

    public static int screenWidthPixels(DisplayMetrics displayMetrics) {
        return displayMetrics.widthPixels;
    }

    public static int autoHeightPixels(DisplayMetrics displayMetrics) {
        // Pixel form of autoHeight; for example, 50 dp at density 2.0 gives 100 px.
        return (int) (((float) s.autoHeight(displayMetrics)) * displayMetrics.density);
    }

    // Banner height in dp picked from the screen height in dp.
    private static int autoHeight(DisplayMetrics displayMetrics) {
        int i = (int) (((float) displayMetrics.heightPixels) / displayMetrics.density);
        // Thresholds are in dp: 400 or less gives 32, 401 to 720 gives 50, and anything taller
        // gives 90.
        return i <= 400 ? 32 : i <= 720 ? 50 : 90;
    }

    public AdSize toAdSize() {
        return com.google.android.gms.ads.AdSizeFactory.create(this.width, this.height, this.formatString);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        t.write(this, parcel, i);
    }
}
