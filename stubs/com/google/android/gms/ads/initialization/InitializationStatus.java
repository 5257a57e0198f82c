package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here): the initialisation status.
 */
public interface InitializationStatus {
}
