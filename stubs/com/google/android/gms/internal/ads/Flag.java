package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here): a flag with its value.
 */
public final class Flag<T> {
    public final T value;

    public Flag(T value) {
        this.value = value;
    }
}
