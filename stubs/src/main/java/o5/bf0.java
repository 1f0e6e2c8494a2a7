// Stand-in for the Mobile Ads SDK's o5.bf0: only N0, which app.ads.DeferredCall calls.
package o5;

public interface bf0 {
    void N0(String name, dx handler);
}
