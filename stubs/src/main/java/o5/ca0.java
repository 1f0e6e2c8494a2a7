// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): the holder of the SDK's internal
// banner size.
package o5;

public final class ca0 {
    public static final kx1 b = new kx1();
}
