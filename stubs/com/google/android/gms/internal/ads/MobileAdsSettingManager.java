package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here): the settings manager: lock, initializing and initialized, the listeners waiting, the client
 * of the SDK behind it, and the status set when the SDK cannot initialise.
 */
public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    public final Object lock = new Object();

    public boolean initializing;

    public boolean initialized;

    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();

    public Client client;

    public final Object requestConfiguration = new Object();

    public InitializationStatus initializationStatus;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    public InitializationStatus getInitializationStatus() {
        return initializationStatus != null ? initializationStatus : new ManagerInitializationStatus(this);
    }

    public void ensureClient(Context context) {
        if (client == null) {
            client = new Client();
        }
    }

    public String getVersionString() {
        return "afma-sdk-a-v1";
    }

    public static final class Client {
        private AdapterInitializationCompleteListener listener;

        public void setOnAdapterInitializationCompleteListener(AdapterInitializationCompleteListener listener) {
            this.listener = listener;
        }

        public void setAdapterCreator(AdapterCreator creator) {
        }

        /** Initialises: with no ad server and no adapters, this completes at once. */
        public void initialize() {
            listener.onAdapterInitializationComplete();
        }

        public void fetchAppSettings(String appId, ObjectWrapper<?> runnable) {
        }
    }
}
