package g.d.b.b.h.a;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here), under the name
 * that the app's build gave it: the flags; i3 says that initialisation is available.
 */
public final class lu {
    public static final du<Boolean> i3 = new du<>(true);

    public static void a(Context context) {
    }
}
