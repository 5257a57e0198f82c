package com.google.android.gms.ads.internal.util;

import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here): the SDK's logger.
 */
public final class AdsLogger {
    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
