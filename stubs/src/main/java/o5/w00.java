// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): the mediation adapter factory
// handed to the SDK at initialization.
package o5;

public final class w00 {
}
