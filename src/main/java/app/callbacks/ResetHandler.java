/*
 * Event that calls onReset on the EventListener it is invoked with.
 */
package app.callbacks;

import util.ListenerSet;

public final class ResetHandler implements ListenerSet.Event {
    public ResetHandler(EventListener.EventInfo eventInfo, String str) {
    }

    @Override
    public final void invoke(Object obj) {
        ((EventListener) obj).onReset();
    }
}
