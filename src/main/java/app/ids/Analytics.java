package app.ids;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Holds the FirebaseAnalytics instance; it is null until something assigns it.
 */
public final class Analytics {
    public static FirebaseAnalytics firebaseAnalytics;
}
