/*
 * Event that calls onTimer on the EventListener it is invoked with.
 */
package app.callbacks;

import util.ListenerSet;

public final class TimerHandler implements ListenerSet.Event {
    public TimerHandler(EventListener.EventInfo eventInfo, int i, long j, long j2) {
    }

    @Override
    public final void invoke(Object obj) {
        ((EventListener) obj).onTimer();
    }
}
