package g.d.b.b.f;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here), under the name
 * that the app's build gave it: the wrapper of an object handed to the SDK.
 */
public final class b<T> {
    public final T a;

    public b(T object) {
        this.a = object;
    }
}
