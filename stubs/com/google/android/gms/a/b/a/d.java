/*
 * Stand-in for the ad service's parcel writer. A block, and each field in it, is written as a
 * header (its id) and a length, then its value; the length is filled in once the value is written,
 * so that a reader can skip what it does not know. A null value is left out, or written empty when
 * asked.
 */
package com.google.android.gms.a.b.a;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class d {

    /** The header that marks a block of fields. */
    static final int BLOCK = 0x4f45;

    /** Opens a block; returns where its value starts, for a(Parcel, int) to close it. */
    public static int a(Parcel parcel) {
        return begin(parcel, BLOCK);
    }

    /** Closes the block or field whose value starts at start by filling in its length. */
    public static void a(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Starts a field, or returns -1 when the value is null and is to be left out. */
    private static int begin(Parcel parcel, int id, Object value, boolean writeNull) {
        if (value == null && !writeNull) {
            return -1;
        }
        return begin(parcel, id);
    }

    public static void a(Parcel parcel, int id, int value) {
        int start = begin(parcel, id);
        parcel.writeInt(value);
        a(parcel, start);
    }

    public static void a(Parcel parcel, int id, long value) {
        int start = begin(parcel, id);
        parcel.writeLong(value);
        a(parcel, start);
    }

    public static void a(Parcel parcel, int id, boolean value) {
        a(parcel, id, value ? 1 : 0);
    }

    public static void a(Parcel parcel, int id, String value, boolean writeNull) {
        int start = begin(parcel, id, value, writeNull);
        if (start < 0) return;
        if (value != null) parcel.writeString(value);
        a(parcel, start);
    }

    public static void a(Parcel parcel, int id, Bundle value, boolean writeNull) {
        int start = begin(parcel, id, value, writeNull);
        if (start < 0) return;
        if (value != null) parcel.writeBundle(value);
        a(parcel, start);
    }

    public static void a(Parcel parcel, int id, List value, boolean writeNull) {
        int start = begin(parcel, id, value, writeNull);
        if (start < 0) return;
        if (value != null) parcel.writeList(value);
        a(parcel, start);
    }

    public static void a(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        int start = begin(parcel, id, value, writeNull);
        if (start < 0) return;
        if (value != null) value.writeToParcel(parcel, flags);
        a(parcel, start);
    }

    public static void a(Parcel parcel, int id, Parcelable[] value, int flags, boolean writeNull) {
        int start = begin(parcel, id, value, writeNull);
        if (start < 0) return;
        if (value != null) parcel.writeTypedArray(value, flags);
        a(parcel, start);
    }
}
