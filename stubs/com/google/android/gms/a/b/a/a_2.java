/*
 * Stand-in for the ad service's parcelable marker: an object that writes itself as a block of
 * numbered fields through d and is read back through b.
 */
package com.google.android.gms.a.b.a;

import android.os.Parcelable;

public interface a_2 extends Parcelable {
}
