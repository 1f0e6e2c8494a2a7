// Stand-in for the Mobile Ads SDK's o5.nw0 consumer: only e, which app.ads.DeferredCall implements.
package o5;

public interface nw0 {
    void e(Object obj);
}
