package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here): the main-thread Handler.
 */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
