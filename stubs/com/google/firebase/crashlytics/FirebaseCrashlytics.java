package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (Google's servers): logs each exception it gets.
 */
public final class FirebaseCrashlytics {
    /**
     * Each call makes a new object here; Firebase returns one shared instance.
     */
    public static FirebaseCrashlytics getInstance() {
        return new FirebaseCrashlytics();
    }

    public void recordException(Throwable t) {
        Log.e("FirebaseCrashlytics", "recorded", t);
    }
}
