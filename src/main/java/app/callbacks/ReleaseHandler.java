/*
 * Event that calls onRelease and then onReleaseComplete on the same listener it is invoked with.
 */
package app.callbacks;

import stats.Counters;
import util.ListenerSet;

public final class ReleaseHandler implements ListenerSet.Event {
    public ReleaseHandler(EventListener.EventInfo eventInfo, Counters counters) {
    }

    @Override
    public final void invoke(Object obj) {
        ((EventListener) obj).onRelease();
        ((EventListener) obj).onReleaseComplete();
    }
}
