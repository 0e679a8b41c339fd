package com.google.android.gms.c;

import android.os.Parcel;
import android.os.Parcelable;

public class t implements Parcelable.Creator {
    /**
     * Field ids 1 to 8 must match the cases in a(Parcel) below.
     */
    static void a(s size, Parcel parcel, int i) {
        int start = com.google.android.gms.a.b.a.d.a(parcel);
        com.google.android.gms.a.b.a.d.a(parcel, 1, size.b);
        com.google.android.gms.a.b.a.d.a(parcel, 2, size.c, false);
        com.google.android.gms.a.b.a.d.a(parcel, 3, size.d);
        com.google.android.gms.a.b.a.d.a(parcel, 4, size.e);
        com.google.android.gms.a.b.a.d.a(parcel, 5, size.f);
        com.google.android.gms.a.b.a.d.a(parcel, 6, size.g_2);
        com.google.android.gms.a.b.a.d.a(parcel, 7, size.h);
        // Nested sizes are written with the same flags i, as a typed array.
        com.google.android.gms.a.b.a.d.a(parcel, 8, size.i, i, false);
        com.google.android.gms.a.b.a.d.a(parcel, start);
    }

    public s a(Parcel parcel) {
        // Reads the block length; the loop must stop at end so it does not read data that follows
        // this object.
        int end = com.google.android.gms.a.b.a.b.b(parcel);
        String formatString = null;
        int widthPixels = 0;
        int width = 0;
        boolean interstitial = false;
        int heightPixels = 0;
        int height = 0;
        int version = 0;
        s[] supportedSizes = null;
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.a.b.a.b.a(parcel);
            switch (com.google.android.gms.a.b.a.b.a(header)) {
                case 1:
                    version = com.google.android.gms.a.b.a.b.d(parcel, header);
                    break;
                case 2:
                    formatString = com.google.android.gms.a.b.a.b.f(parcel, header);
                    break;
                case 3:
                    height = com.google.android.gms.a.b.a.b.d(parcel, header);
                    break;
                case 4:
                    heightPixels = com.google.android.gms.a.b.a.b.d(parcel, header);
                    break;
                case 5:
                    interstitial = com.google.android.gms.a.b.a.b.c(parcel, header);
                    break;
                case 6:
                    width = com.google.android.gms.a.b.a.b.d(parcel, header);
                    break;
                case 7:
                    widthPixels = com.google.android.gms.a.b.a.b.d(parcel, header);
                    break;
                case 8:
                    supportedSizes = (s[]) com.google.android.gms.a.b.a.b.b(parcel, header, s.a);
                    break;
                // Unknown ids are skipped, so a newer writer can add fields.
                default:
                    com.google.android.gms.a.b.a.b.b(parcel, header);
                    break;
            }
        }
        // A position past end means an entry overran the block, so an exception is thrown.
        if (parcel.dataPosition() == end) {
            return new s(version, formatString, height, heightPixels, interstitial, width, widthPixels, supportedSizes);
        }
        throw new com.google.android.gms.a.b.a.c("Overread allowed size end=" + end, parcel);
    }

    public s[] a(int i) {
        return new s[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return a(i);
    }
}
