package g.d.b.b.h.a;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here), under the name
 * that the app's build gave it: the adapter provider.
 */
public final class v40 {
}
