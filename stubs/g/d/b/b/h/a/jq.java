package g.d.b.b.h.a;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here), under the name
 * that the app's build gave it: the flag reader d.c.
 */
public final class jq {
    public static final jq d = new jq();

    public final Reader c = new Reader();

    public static final class Reader {
        public <T> T a(du<T> flag) {
            return flag.a;
        }
    }
}
