/*
 * Logs a named analytics event to Firebase with no parameters, creating the FirebaseAnalytics
 * instance from the App context on first use.
 */
package app.ids;

import android.util.Log;

import com.github.weltebex.ids.App;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class Analytics {
    public static FirebaseAnalytics firebaseAnalytics;

    public static void log(String event) {
        Log.d("LogEvent", event);
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance());
        }
        firebaseAnalytics.logEvent(event, null);
    }
}
