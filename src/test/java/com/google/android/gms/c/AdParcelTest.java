/*
 * Checks how `s` objects built from AdSizeFactory sizes fill their fields on a 360 by 640 dp xhdpi
 * screen set by @Config. It then checks that `s` and AdRequestParcel come back intact after a
 * write to and read from a Parcel. Finally it checks how s.CREATOR.read treats field ids it does
 * not use and an object length that is too short. fields() turns a size into one comparable string
 * and written() hands back a rewound parcel, so each test compares text or arrays rather than
 * objects.
 */
package com.google.android.gms.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdSizeFactory;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 11: ad sizes for the screen, and the size and request parcels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdParcelTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The fields of a size, nested sizes included, as text. */
    private static String fields(s size) {
        // The order is fixed: versionCode, formatString, height, heightPixels, interstitial,
        // width, widthPixels, separated by spaces, and every expected string below must follow it.
        StringBuilder out = new StringBuilder(size.versionCode + " " + size.formatString + " " + size.height + " " + size.heightPixels + " " + size.interstitial + " " + size.width + " " + size.widthPixels);
        // Each nested size is rendered by this same method and wrapped in brackets; a null list
        // adds nothing, which the unknown-fields test relies on.
        if (size.supportedSizes != null) for (s nested : size.supportedSizes) out.append(" [").append(fields(nested)).append("]");
        return out.toString();
    }

    private static Parcel written(android.os.Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinding to 0 makes CREATOR read from where the write began; without it the read would
        // start at the end of the written data.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void sizesFollowTheScreen() {
        // At density 2, 320 by 50 dp becomes 640 by 100 px, and the given name is kept as
        // formatString.
        assertEquals("2 320x50_mb 50 100 false 320 640", fields(new s(context, AdSizeFactory.create(320, 50, "320x50_mb"))));
        // A width of -1 is expected to stay -1 in width while taking the full 360 dp screen, so
        // 720 px, with the generated name 360x50_as.
        assertEquals("2 360x50_as 50 100 false -1 720", fields(new s(context, AdSizeFactory.create(-1, 50, "FULL"))));
        // A height of -2 is expected to stay -2 in height while heightPixels comes out as 100 px;
        // the name is generated from the 300 dp width.
        assertEquals("2 300x50_as -2 100 false 300 600", fields(new s(context, AdSizeFactory.create(300, -2, "AUTO"))));
        s several = new s(context, new AdSize[]{AdSizeFactory.create(320, 50, "A"), AdSizeFactory.create(-1, -2, "B")});
        // Given an array, the outer fields are expected to copy the first size, and both sizes
        // appear again as nested entries in the given order.
        assertEquals("2 A 50 100 false 320 640 [2 A 50 100 false 320 640] [2 360x50_as -2 100 false -1 720]", fields(several));
        assertEquals("A", several.toAdSize().toString());
    }

    @Test
    public void sizeAndRequestComeBackFromTheirParcels() {
        s several = new s(context, new AdSize[]{AdSizeFactory.create(320, 50, "A"), AdSizeFactory.create(-1, -2, "B")});
        // Round trip: the read-back object must render to the same text as the original, nested
        // sizes included.
        assertEquals(fields(several), fields((s) s.CREATOR.createFromParcel(written(several))));

        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Location location = new Location("gps");
        location.setLatitude(12.5);
        List<String> keywords = new ArrayList<>(List.of("mantra", "wallpaper"));
        // keywords is cast to a raw ArrayList because the constructor takes an ArrayList. The same
        // extras bundle is passed twice so both bundle fields can be checked by one key.
        AdRequestParcel request = new AdRequestParcel(4, 123456789L, extras, 1, (ArrayList) keywords, true, 2, true, "pub", new SearchAdRequestParcel(), location, "app", extras);
        AdRequestParcel back = (AdRequestParcel) AdRequestParcel.CREATOR.createFromParcel(written(request));
        // The values line up position by position with the fields on the next line, from b to n;
        // the location is checked only through its latitude.
        assertArrayEquals(new Object[]{4, 123456789L, "v", 1, keywords, true, 2, true, "pub", "app", "v", 12.5},
                new Object[]{back.b, back.c, back.d.getString("k"), back.e, back.f, back.g, back.h, back.i, back.j, back.m, back.n.getString("k"), back.l.getLatitude()});
        // The search parcel carries no values to compare, so only its presence after the read is
        // checked.
        assertTrue(back.k != null);
    }

    @Test
    public void unknownFieldsAreSkippedInAnyOrderAndAnOverrunIsRefused() {
        Parcel parcel = Parcel.obtain();
        // start is the position just after the header, where the field data begins.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids go in as 2, 99, 1: out of order, and 99 is an id the reader has no field for,
        // so it must be skipped by its length.
        SafeParcelWriter.writeString(parcel, 2, "named", false);
        SafeParcelWriter.writeLong(parcel, 99, 7L);
        SafeParcelWriter.writeInt(parcel, 1, 5);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        s read = s.CREATOR.read(parcel);
        // Fields that were never written keep their zero or false defaults; id 1 lands in
        // versionCode and id 2 in formatString.
        assertEquals("5 named 0 0 false 0 0", fields(read));
        assertNull(read.supportedSizes);

        // The int just before start holds the object's length. Rewriting it as 4 declares an
        // object shorter than the fields that follow, so the read has to fail rather than run past
        // it.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(4);
        parcel.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> s.CREATOR.read(parcel));
    }
}
