/*
 * Stand-in for the ad service's ad request parcel: the 13 fields that q writes and reads, in the
 * order of q's constructor call.
 */
package com.google.android.gms.c;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;

public final class AdRequestParcel implements SafeParcelable {

    public static final q CREATOR = new q();
    public final int b;
    public final long c;
    public final Bundle d;
    public final int e;
    public final ArrayList f;
    public final boolean g;
    public final int h;
    public final boolean i;
    public final String j;
    public final SearchAdRequestParcel k;
    public final Location l;
    public final String m;
    public final Bundle n;

    public AdRequestParcel(int b, long c, Bundle d, int e, ArrayList f, boolean g, int h, boolean i, String j, SearchAdRequestParcel k,
             Location l, String m, Bundle n) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        q.write(this, parcel, flags);
    }
}
