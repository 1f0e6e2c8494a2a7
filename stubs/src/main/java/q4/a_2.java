// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): an interstitial ad. A load answers
// on the main thread with an ad whose show does nothing visible.
package q4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import g4.e_2;

public final class a_2 {
    public final String adUnitId;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void b(Context context, String adUnitId, e_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.e(new a_2(adUnitId)));
    }

    /** Shows the ad over the activity. */
    public void e(Activity activity) {
    }
}
