package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here): the adapter initialiser; there are no adapters.
 */
public final class AdapterInitializer {
    public static AdapterInitializer instance;

    public void initialize(Context context, String adapter) {
    }
}
