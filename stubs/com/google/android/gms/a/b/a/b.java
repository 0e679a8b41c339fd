/*
 * Stand-in for the ad service's parcel reader, the counterpart of d: each field is a header (its
 * id) and a length, then its value. A field written empty (a null) reads back as null.
 */
package com.google.android.gms.a.b.a;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class b {

    /** Reads a field's header. */
    public static int a(Parcel parcel) {
        return parcel.readInt();
    }

    /** The field id of a header. */
    public static int a(int header) {
        return header;
    }

    /** Reads a block's header and length; returns the position where the block ends. */
    public static int b(Parcel parcel) {
        int header = a(parcel);
        int length = parcel.readInt();
        int end = parcel.dataPosition() + length;
        if (header != d.BLOCK || length < 0 || end > parcel.dataSize()) {
            throw new c("Expected a block of fields, got header " + header + " length " + length, parcel);
        }
        return end;
    }

    /** Skips the value of a field whose header has been read. */
    public static void b(Parcel parcel, int header) {
        int length = parcel.readInt();
        parcel.setDataPosition(parcel.dataPosition() + length);
    }

    public static boolean c(Parcel parcel, int header) {
        return d(parcel, header) != 0;
    }

    public static int d(Parcel parcel, int header) {
        parcel.readInt();
        return parcel.readInt();
    }

    public static long e(Parcel parcel, int header) {
        parcel.readInt();
        return parcel.readLong();
    }

    public static String f(Parcel parcel, int header) {
        return parcel.readInt() == 0 ? null : parcel.readString();
    }

    public static Bundle h(Parcel parcel, int header) {
        return parcel.readInt() == 0 ? null : parcel.readBundle(b.class.getClassLoader());
    }

    public static ArrayList i(Parcel parcel, int header) {
        return parcel.readInt() == 0 ? null : parcel.readArrayList(b.class.getClassLoader());
    }

    public static Parcelable a(Parcel parcel, int header, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }

    public static Object[] b(Parcel parcel, int header, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : parcel.createTypedArray(creator);
    }
}
