// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): a task that initializes the SDK
// on another thread.
package n4;

import android.content.Context;

public class p2_2 implements Runnable {
    public final s2_2 manager;
    public final Context context;

    public p2_2(s2_2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.e(context);
    }
}
