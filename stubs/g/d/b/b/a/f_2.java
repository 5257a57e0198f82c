package g.d.b.b.a;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, no ad server here), under the name
 * that the app's build gave it: AdSize in dp, with the preset q (the standard banner) and the flag d (adaptive).
 */
public final class f_2 {
    public static final f_2 q = new f_2(320, 50);

    public final int width;

    public final int height;

    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
