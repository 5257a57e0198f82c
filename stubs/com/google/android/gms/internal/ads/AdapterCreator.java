package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here): the adapter provider.
 */
public final class AdapterCreator {
}
