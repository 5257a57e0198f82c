package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here): the flag reader.
 */
public final class FlagSource {
    public static final FlagSource instance = new FlagSource();

    public final Reader reader = new Reader();

    public static final class Reader {
        public <T> T read(Flag<T> flag) {
            return flag.value;
        }
    }
}
