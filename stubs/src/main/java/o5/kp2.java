// Stand-in for the Mobile Ads SDK's o5.kp2: only the result type app.ads.DeferredCall casts to.
package o5;

public class kp2 {
}
