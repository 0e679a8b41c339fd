/*
 * Converts an AdRequestParcel to and from a Parcel in the SafeParcel format. write emits thirteen
 * numbered fields inside one header block. read walks that block field by field up to its end
 * offset and rebuilds the object through its thirteen-argument constructor. Fields absent from the
 * stream keep read's defaults (zero, false or null), and unknown ids are skipped, so a stream
 * carrying extra fields still parses. createFromParcel and newArray only forward to the typed read
 * and newTypedArray.
 */
package com.google.android.gms.c;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public class q implements Parcelable.Creator {
    /**
     * Writes the fields as numbered entries inside one length-prefixed block; the ids 1 to 13 must
     * match the cases read back in read(Parcel), or fields land in the wrong slot.
     */
    static void write(AdRequestParcel requestParcel, Parcel parcel, int i) {
        // beginObjectHeader reserves the block header and returns its position, and
        // finishObjectHeader later fills in the block length from that position, so every field
        // write must sit between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, requestParcel.b);
        SafeParcelWriter.writeLong(parcel, 2, requestParcel.c);
        SafeParcelWriter.writeBundle(parcel, 3, requestParcel.d, false);
        SafeParcelWriter.writeInt(parcel, 4, requestParcel.e);
        SafeParcelWriter.writeStringList(parcel, 5, requestParcel.f, false);
        SafeParcelWriter.writeBoolean(parcel, 6, requestParcel.g);
        SafeParcelWriter.writeInt(parcel, 7, requestParcel.h);
        SafeParcelWriter.writeBoolean(parcel, 8, requestParcel.i);
        SafeParcelWriter.writeString(parcel, 9, requestParcel.j, false);
        // The write flags i are passed on to the nested Parcelables, so they are written in the
        // same mode as the outer object.
        SafeParcelWriter.writeParcelable(parcel, 10, requestParcel.k, i, false);
        SafeParcelWriter.writeParcelable(parcel, 11, requestParcel.l, i, false);
        SafeParcelWriter.writeString(parcel, 12, requestParcel.m, false);
        SafeParcelWriter.writeBundle(parcel, 13, requestParcel.n, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public AdRequestParcel read(Parcel parcel) {
        Location location = null;
        // validateObjectHeader consumes the block header and returns the absolute offset where the
        // block ends; the loop below reads fields only while the position is before it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These starting values are what the constructor receives for any field id that never
        // appears in the stream.
        int firstInt = 0;
        long longValue = 0;
        Bundle firstBundle = null;
        int secondInt = 0;
        ArrayList arrayList = null;
        boolean firstFlag = false;
        int thirdInt = 0;
        boolean secondFlag = false;
        String firstString = null;
        SearchAdRequestParcel contentParcel = null;
        String secondString = null;
        Bundle secondBundle = null;
        while (parcel.dataPosition() < end) {
            // Each header packs a field id and a value size; getFieldId selects the case, and the
            // read call uses the size to step over exactly that value.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    longValue = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    firstBundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 4:
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    arrayList = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 6:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    thirdInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    contentParcel = (SearchAdRequestParcel) SafeParcelReader.createParcelable(parcel, header, SearchAdRequestParcel.CREATOR);
                    break;
                case 11:
                    location = (Location) SafeParcelReader.createParcelable(parcel, header, Location.CREATOR);
                    break;
                case 12:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    secondBundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                default:
                    // Skipping by the size in the header keeps the position aligned for the next
                    // field, so a newer writer's extra ids do not break this reader.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Ending exactly on end means every field was consumed whole; a position past end means
        // some field claimed more bytes than the block holds, and the method throws ParseException
        // rather than return a half-read object.
        if (parcel.dataPosition() == end) {
            // Argument order follows the constructor of AdRequestParcel, not the variable names; keep
            // it in step with field ids 1 to 13.
            return new AdRequestParcel(firstInt, longValue, firstBundle, secondInt, arrayList, firstFlag, thirdInt, secondFlag, firstString, contentParcel, location, secondString, secondBundle);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    /**
     * Returns an array of i null slots for the Parcel framework to fill.
     */
    public AdRequestParcel[] newTypedArray(int i) {
        return new AdRequestParcel[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return read(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newTypedArray(i);
    }
}
