package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here): the listener told when initialisation completes.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
