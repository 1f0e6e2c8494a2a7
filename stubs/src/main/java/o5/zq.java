// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): the flag definitions.
package o5;

import android.content.Context;

public final class zq {
    /** Whether the SDK initializes on a background thread. */
    public static final String A8 = "init_on_background_thread";

    /** Loads the flags for this context; the stand-in keeps the defaults. */
    public static void b(Context context) {
    }
}
