package g.d.b.b.h.a;

import g.d.b.b.a.u.c;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here), under the name
 * that the app's build gave it: hands a listener the manager's status.
 */
public final class xs implements Runnable {
    private final at manager;

    private final c listener;

    public xs(at manager, c listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.g_4);
    }
}
