// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): the SDK's logger.
package o5;

import android.util.Log;

public final class ha0 {
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
