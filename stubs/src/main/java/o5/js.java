// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): a switch read by the
// initialization; both are off, so initAds initializes on the calling thread.
package o5;

public final class js {
    public static final js a = new js(Boolean.FALSE);
    public static final js b = new js(Boolean.FALSE);

    public final Object value;

    public js(Object value) {
        this.value = value;
    }

    public Object d() {
        return value;
    }
}
