// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): an ad size in dp.
package g4;

public final class f_2 {
    /** The standard 320 x 50 banner. */
    public static final f_2 i = new f_2(320, 50);
    /** The invalid size. */
    public static final f_2 k = new f_2(0, 0);

    public final int width;
    public final int height;
    /** The size fills the width and is anchored (adaptive banners). */
    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
