package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics (Google's servers): logs each event it gets.
 */
public final class FirebaseAnalytics {
    public final Events a = new Events();

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        a.b(null, name, params, false, true, null);
    }

    public static final class Events {
        public void b(String origin, String name, Bundle params, boolean a, boolean b, Long timestamp) {
            Log.d("FirebaseAnalytics", name);
        }
    }
}
