package app.gms.adsutil;

import android.util.Log;

/**
 * Logs an ads message with its cause.
 */
public final class AdsLog {
    /**
     * Logs at error level under the "Ads" tag, with the throwable's stack trace.
     */
    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
