// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): the SDK's background executors.
package o5;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class z90 {
    public static final Executor a = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ads");
        thread.setDaemon(true);
        return thread;
    });
    public static final Executor b = a;
}
