package g.d.b.b.h.a;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here), under the name
 * that the app's build gave it: a flag with its value.
 */
public final class du<T> {
    public final T a;

    public du(T value) {
        this.a = value;
    }
}
