// Stand-in for the player library's listener set: only the members app.callbacks calls.
package util;

import java.util.ArrayList;
import java.util.List;

public final class ListenerSet {
    /** One event, handed to each listener in turn. */
    public interface Event {
        void invoke(Object listener);
    }

    /** Receives, once per flush, the ids of the events sent since the last flush. */
    public interface BatchEvent {
        void invoke(Object listener, FlagSet flags);
    }

    private final List<Object> listeners = new ArrayList<>();
    private final BatchEvent batchEvent;
    private FlagSet flags = new FlagSet();

    public ListenerSet(BatchEvent batchEvent) {
        this.batchEvent = batchEvent;
    }

    public void add(Object listener) {
        listeners.add(listener);
    }

    /** Sends the event to every listener and flags its id for the next flush. */
    public void sendEvent(int eventId, Event event) {
        flags.add(eventId);
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }

    /** Hands the flagged ids to every listener; nothing happens when none are flagged. */
    public void flushEvents() {
        FlagSet sent = flags;
        flags = new FlagSet();
        if (sent.size() > 0) {
            for (Object listener : listeners) {
                batchEvent.invoke(listener, sent);
            }
        }
    }
}
