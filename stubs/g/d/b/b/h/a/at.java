package g.d.b.b.h.a;

import android.content.Context;

import g.d.b.b.a.u.b;
import g.d.b.b.a.u.c;

import java.util.ArrayList;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here), under the name
 * that the app's build gave it: the settings manager: b the lock, d initialising, e initialised, a_4 the listeners waiting,
 * c the SDK behind it, g_4 the status when the SDK cannot initialise.
 */
public final class at {
    private static at instance;

    public final Object b = new Object();

    public boolean d;

    public boolean e;

    public final ArrayList<c> a_4 = new ArrayList<>();

    public Sdk c;

    public final Object f = new Object();

    public b g_4;

    public static synchronized at a() {
        if (instance == null) {
            instance = new at();
        }
        return instance;
    }

    public b c() {
        return g_4 != null ? g_4 : new ys(this);
    }

    public void d(Context context) {
        if (c == null) {
            c = new Sdk();
        }
    }

    public String b() {
        return "afma-sdk-a-v1";
    }

    public static final class Sdk {
        private zs listener;

        public void u0(zs listener) {
            this.listener = listener;
        }

        public void S0(v40 provider) {
        }

        /** Initialises: with no ad server and no adapters, this completes at once. */
        public void b() {
            listener.a();
        }

        public void Y1(String adUnitId, g.d.b.b.f.b<?> context) {
        }
    }
}
