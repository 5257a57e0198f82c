package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here): the completion of initialisation: marks it done and tells each waiting listener.
 */
public final class AdapterInitializationCompleteListener {
    private final MobileAdsSettingManager manager;

    public AdapterInitializationCompleteListener(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    public void onAdapterInitializationComplete() {
        manager.initializing = false;
        manager.initialized = true;
        InitializationStatus status = manager.getInitializationStatus();
        for (OnInitializationCompleteListener listener : new ArrayList<>(manager.listeners)) {
            listener.onInitializationComplete(status);
        }
        manager.listeners.clear();
    }
}
