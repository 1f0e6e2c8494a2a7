// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): the callback of an interstitial
// load: d on failure, e with the loaded ad.
package q4;

import g4.j_2;

public abstract class b_2 {
    public void d(j_2 loadAdError) {
    }

    public void e(Object ad) {
    }
}
