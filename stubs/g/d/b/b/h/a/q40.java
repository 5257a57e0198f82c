package g.d.b.b.h.a;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here), under the name
 * that the app's build gave it: the adapter initialiser; there are no adapters.
 */
public final class q40 {
    public static q40 b;

    public void a(Context context, String adapter) {
    }
}
