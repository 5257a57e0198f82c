package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here): an ad's size in dp, with the preset INVALID and the flag anchoredAdaptive.
 */
public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;

    private final int height;

    public boolean anchoredAdaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
