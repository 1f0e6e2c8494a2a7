// Stand-in for the Mobile Ads SDK's o5.dx: only the handler type app.ads.DeferredCall hands to bf0.N0.
package o5;

public class dx {
}
