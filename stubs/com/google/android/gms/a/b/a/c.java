/*
 * Stand-in for the ad service's parse error: thrown when a parcel's block does not read back
 * cleanly. It keeps the parcel it came from.
 */
package com.google.android.gms.a.b.a;

import android.os.Parcel;

public class c extends RuntimeException {

    public final Parcel a;

    public c(String message, Parcel parcel) {
        super(message + " (position " + parcel.dataPosition() + " of " + parcel.dataSize() + ")");
        this.a = parcel;
    }
}
