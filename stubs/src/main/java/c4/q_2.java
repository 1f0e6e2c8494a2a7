// Stand-in for ExoPlayer 2.15 (not served here): the default data source factory,
// which opens http(s) URIs through its HTTP factory.
package c4;

import android.content.Context;

public final class q_2 {
    public final Context context;
    public final s_2 httpFactory;

    public q_2(Context context, s_2 httpFactory) {
        this.context = context;
        this.httpFactory = httpFactory;
    }
}
