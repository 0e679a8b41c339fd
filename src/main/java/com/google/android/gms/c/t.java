/*
 * Parcels s objects in the SafeParcel format. write emits eight numbered fields in one header
 * block; read scans that block up to its end offset and passes the values to s's package
 * constructor. The supportedSizes array is written as a typed array and read back through
 * s.CREATOR, which is an instance of this class, so each element goes through the same read in
 * turn. Absent fields keep zero, false or null, and unknown ids are skipped.
 */
package com.google.android.gms.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class t implements Parcelable.Creator {
    /**
     * Field ids 1 to 8 must match the cases in read(Parcel) below.
     */
    static void write(s size, Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, size.versionCode);
        SafeParcelWriter.writeString(parcel, 2, size.formatString, false);
        SafeParcelWriter.writeInt(parcel, 3, size.height);
        SafeParcelWriter.writeInt(parcel, 4, size.heightPixels);
        SafeParcelWriter.writeBoolean(parcel, 5, size.interstitial);
        SafeParcelWriter.writeInt(parcel, 6, size.width);
        SafeParcelWriter.writeInt(parcel, 7, size.widthPixels);
        // writeTypedArray calls writeToParcel on each element, which comes back into write here
        // for every nested size.
        SafeParcelWriter.writeTypedArray(parcel, 8, size.supportedSizes, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public s read(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String formatString = null;
        int widthPixels = 0;
        int width = 0;
        boolean interstitial = false;
        int heightPixels = 0;
        int height = 0;
        // version stays 0 when field 1 is missing, whereas the public constructors of s set it to
        // 2.
        int version = 0;
        s[] supportedSizes = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    formatString = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    height = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    heightPixels = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    interstitial = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    width = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    widthPixels = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    // The cast holds because s.CREATOR builds the array through newTypedArray,
                    // which returns an s[].
                    supportedSizes = (s[]) SafeParcelReader.createTypedArray(parcel, header, s.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // A position past end means a field overran the block, so read throws instead of
        // returning.
        if (parcel.dataPosition() == end) {
            return new s(version, formatString, height, heightPixels, interstitial, width, widthPixels, supportedSizes);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    public s[] newTypedArray(int i) {
        return new s[i];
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
