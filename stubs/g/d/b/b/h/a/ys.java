package g.d.b.b.h.a;

import g.d.b.b.a.u.b;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here), under the name
 * that the app's build gave it: the status of an initialised SDK.
 */
public final class ys implements b {
    public ys(at manager) {
    }
}
