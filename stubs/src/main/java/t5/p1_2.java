// Stand-in for the consent SDK (not served here): the helper that updates the consent
// information on its own executor.
package t5;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class p1_2 {
    public static final int UNKNOWN = 0, NOT_REQUIRED = 1, OBTAINED = 3;

    public final Executor c = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "consent");
        thread.setDaemon(true);
        return thread;
    });
    public volatile int consentStatus = UNKNOWN;
}
