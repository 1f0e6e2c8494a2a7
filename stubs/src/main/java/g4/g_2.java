// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): the banner ad view.
package g4;

import android.content.Context;

public final class g_2 extends i_2 {
    public g_2(Context context) {
        super(context);
    }
}
