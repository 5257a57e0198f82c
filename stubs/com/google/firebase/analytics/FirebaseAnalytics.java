package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics (Google's servers): logs each event it gets.
 */
public final class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    /**
     * Params are ignored here, unlike Firebase Analytics, which records them with the event.
     */
    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", name);
    }
}
