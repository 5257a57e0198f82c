package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here): hands a listener the manager's status.
 */
public final class InitializationCompleteNotifier implements Runnable {
    private final MobileAdsSettingManager manager;

    private final OnInitializationCompleteListener listener;

    public InitializationCompleteNotifier(MobileAdsSettingManager manager, OnInitializationCompleteListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(manager.initializationStatus);
    }
}
