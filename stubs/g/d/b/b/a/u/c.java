package g.d.b.b.a.u;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here), under the name
 * that the app's build gave it: the listener told when initialisation completes.
 */
public interface c {
    void a(b status);
}
