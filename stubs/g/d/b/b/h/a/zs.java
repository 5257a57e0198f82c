package g.d.b.b.h.a;

import g.d.b.b.a.u.b;
import g.d.b.b.a.u.c;

import java.util.ArrayList;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here), under the name
 * that the app's build gave it: the completion of initialisation: marks it done and tells each waiting listener.
 */
public final class zs {
    private final at manager;

    public zs(at manager) {
        this.manager = manager;
    }

    public void a() {
        manager.d = false;
        manager.e = true;
        b status = manager.c();
        for (c listener : new ArrayList<>(manager.a_4)) {
            listener.a(status);
        }
        manager.a_4.clear();
    }
}
