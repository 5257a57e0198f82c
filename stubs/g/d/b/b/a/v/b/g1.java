package g.d.b.b.a.v.b;

import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here), under the name
 * that the app's build gave it: the SDK's logger.
 */
public final class g1 {
    public static void f(String message) {
        Log.i("Ads", message);
    }

    public static void j(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
