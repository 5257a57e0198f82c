package com.google.android.gms.dynamic;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here): the wrapper of an object handed to the SDK.
 */
public final class ObjectWrapper<T> {
    private final T object;

    private ObjectWrapper(T object) {
        this.object = object;
    }

    public static <T> ObjectWrapper<T> wrap(T object) {
        return new ObjectWrapper<>(object);
    }
}
