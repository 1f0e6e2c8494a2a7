// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): the SDK's internal ad size.
package o5;

public final class kx1 {
}
