// Stand-in for the Mobile Ads SDK (not served here; an ad service is not rebuilt): the completion listener of the
// initialization manager: marks it finished and calls each queued listener once.
package n4;

import java.util.ArrayList;

import l4.c_2;

public final class r2_2 {
    public final s2_2 manager;

    public r2_2(s2_2 manager) {
        this.manager = manager;
    }

    public void onInitializationComplete() {
        ArrayList<c_2> listeners;
        synchronized (manager.a) {
            manager.c = false;
            manager.d = true;
            listeners = new ArrayList<>(manager.b);
            manager.b.clear();
        }
        for (c_2 listener : listeners) {
            listener.a();
        }
    }
}
