// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): the listener that hears the
// SDK initialization is complete.
package l4;

public interface c_2 {
    void a();
}
