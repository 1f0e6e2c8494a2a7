// Stand-in for the Mobile Ads SDK's o5.v42 callback: d (result) and l (failure), which app.ads.DeferredCall implements.
package o5;

public interface v42 {
    void d(Object result);

    void l(Throwable failure);
}
