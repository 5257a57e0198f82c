package g.d.b.b.h.a;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here), under the name
 * that the app's build gave it: the main-thread Handler b.
 */
public final class je0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
