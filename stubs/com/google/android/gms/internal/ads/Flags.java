package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here): the flags; initializationEnabled says that initialisation is available.
 */
public final class Flags {
    public static final Flag<Boolean> initializationEnabled = new Flag<>(true);

    public static void initialize(Context context) {
    }
}
