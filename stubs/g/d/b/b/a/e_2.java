package g.d.b.b.a;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here), under the name
 * that the app's build gave it: AdRequest, made from its builder a.
 */
public class e_2 {
    public e_2(a builder) {
    }

    public static class a {
    }
}
