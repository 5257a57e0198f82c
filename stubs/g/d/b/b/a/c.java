package g.d.b.b.a;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here), under the name
 * that the app's build gave it: the AdListener: c(error) load failed, e() loaded, g() clicked.
 */
public abstract class c {
    public void c(k_2 error) {
    }

    public void e() {
    }

    public void g() {
    }
}
