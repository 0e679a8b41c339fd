/*
 * Stand-in for the ad service's ad size: a width and height in dp (-1 full width, -2 auto height)
 * and the name it goes by.
 */
package com.google.android.gms.ads;

public final class AdSize {

    private final int width;
    private final int height;
    private final String name;

    AdSize(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        return name;
    }
}
