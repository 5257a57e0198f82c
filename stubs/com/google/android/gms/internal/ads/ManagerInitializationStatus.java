package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here): the status of an initialised SDK.
 */
public final class ManagerInitializationStatus implements InitializationStatus {
    public ManagerInitializationStatus(MobileAdsSettingManager manager) {
    }
}
