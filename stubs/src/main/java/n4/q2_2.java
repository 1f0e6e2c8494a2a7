// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): the task that
// initializes the SDK on its other background executor.
package n4;

import android.content.Context;

public final class q2_2 extends p2_2 {
    public q2_2(s2_2 manager, Context context) {
        super(manager, context);
    }
}
