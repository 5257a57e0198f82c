package com.google.android.gms.dynamic;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here): the wrapper of an
 * object handed to the SDK; the stand-in SDK reads none.
 */
public final class ObjectWrapper<T> {
    private ObjectWrapper() {
    }

    public static <T> ObjectWrapper<T> wrap(T object) {
        // The object is dropped, while the real wrap keeps it.
        return new ObjectWrapper<>();
    }
}
