package com.google.android.gms.c;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class q implements Parcelable.Creator {
    /**
     * Writes the fields as numbered entries inside one length-prefixed block; the ids 1 to 13 must
     * match the cases read back in a(Parcel), or fields land in the wrong slot.
     */
    static void a(p requestParcel, Parcel parcel, int i) {
        int start = com.google.android.gms.a.b.a.d.a(parcel);
        com.google.android.gms.a.b.a.d.a(parcel, 1, requestParcel.b);
        com.google.android.gms.a.b.a.d.a(parcel, 2, requestParcel.c);
        com.google.android.gms.a.b.a.d.a(parcel, 3, requestParcel.d, false);
        com.google.android.gms.a.b.a.d.a(parcel, 4, requestParcel.e);
        com.google.android.gms.a.b.a.d.a(parcel, 5, requestParcel.f, false);
        com.google.android.gms.a.b.a.d.a(parcel, 6, requestParcel.g);
        com.google.android.gms.a.b.a.d.a(parcel, 7, requestParcel.h);
        com.google.android.gms.a.b.a.d.a(parcel, 8, requestParcel.i);
        com.google.android.gms.a.b.a.d.a(parcel, 9, requestParcel.j, false);
        com.google.android.gms.a.b.a.d.a(parcel, 10, requestParcel.k, i, false);
        com.google.android.gms.a.b.a.d.a(parcel, 11, requestParcel.l, i, false);
        com.google.android.gms.a.b.a.d.a(parcel, 12, requestParcel.m, false);
        com.google.android.gms.a.b.a.d.a(parcel, 13, requestParcel.n, false);
        // Closes the block opened at start by back-filling its length, so a reader can skip or
        // bound the whole block.
        com.google.android.gms.a.b.a.d.a(parcel, start);
    }

    /**
     * Reads entries until the block end; entries may come in any order, and a missing id leaves
     * that field at its default (0, false or null).
     */
    public p a(Parcel parcel) {
        Location location = null;
        int end = com.google.android.gms.a.b.a.b.b(parcel);
        int firstInt = 0;
        long longValue = 0;
        Bundle firstBundle = null;
        int secondInt = 0;
        ArrayList arrayList = null;
        boolean firstFlag = false;
        int thirdInt = 0;
        boolean secondFlag = false;
        String firstString = null;
        am contentParcel = null;
        String secondString = null;
        Bundle secondBundle = null;
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.a.b.a.b.a(parcel);
            // Only the field id in the header selects the slot; the reader uses the header to know
            // how much to consume.
            switch (com.google.android.gms.a.b.a.b.a(header)) {
                case 1:
                    firstInt = com.google.android.gms.a.b.a.b.d(parcel, header);
                    break;
                case 2:
                    longValue = com.google.android.gms.a.b.a.b.e(parcel, header);
                    break;
                case 3:
                    firstBundle = com.google.android.gms.a.b.a.b.h(parcel, header);
                    break;
                case 4:
                    secondInt = com.google.android.gms.a.b.a.b.d(parcel, header);
                    break;
                case 5:
                    arrayList = com.google.android.gms.a.b.a.b.i(parcel, header);
                    break;
                case 6:
                    firstFlag = com.google.android.gms.a.b.a.b.c(parcel, header);
                    break;
                case 7:
                    thirdInt = com.google.android.gms.a.b.a.b.d(parcel, header);
                    break;
                case 8:
                    secondFlag = com.google.android.gms.a.b.a.b.c(parcel, header);
                    break;
                case 9:
                    firstString = com.google.android.gms.a.b.a.b.f(parcel, header);
                    break;
                case 10:
                    contentParcel = (am) com.google.android.gms.a.b.a.b.a(parcel, header, am.a);
                    break;
                case 11:
                    location = (Location) com.google.android.gms.a.b.a.b.a(parcel, header, Location.CREATOR);
                    break;
                case 12:
                    secondString = com.google.android.gms.a.b.a.b.f(parcel, header);
                    break;
                case 13:
                    secondBundle = com.google.android.gms.a.b.a.b.h(parcel, header);
                    break;
                // Unknown ids are skipped, so a newer writer with extra fields can still be read.
                default:
                    com.google.android.gms.a.b.a.b.b(parcel, header);
                    break;
            }
        }
        // Landing exactly on end proves no entry ran past the block; going beyond it means the
        // data is malformed and an exception is thrown.
        if (parcel.dataPosition() == end) {
            // Argument order follows the constructor of p, not the variable names; keep it in step
            // with field ids 1 to 13.
            return new p(firstInt, longValue, firstBundle, secondInt, arrayList, firstFlag, thirdInt, secondFlag, firstString, contentParcel, location, secondString, secondBundle);
        }
        throw new com.google.android.gms.a.b.a.c("Overread allowed size end=" + end, parcel);
    }

    public p[] a(int i) {
        return new p[i];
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
