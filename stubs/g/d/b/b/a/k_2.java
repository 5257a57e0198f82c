package g.d.b.b.a;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here), under the name
 * that the app's build gave it: LoadAdError, with its code a and message b.
 */
public class k_2 {
    public final int a;

    public final String b;

    public k_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
