// Stand-in for the player library's listener registry: only the members app.callbacks calls.
package listeners;

import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry {
    /** One event, handed to each registered listener in turn. */
    public interface Event {
        void invoke(Object listener);
    }

    private final List<Object> listeners = new ArrayList<>();
    private final List<Event> queue = new ArrayList<>();

    public void add(Object listener) {
        listeners.add(listener);
    }

    public void queueEvent(Event event) {
        queue.add(event);
    }

    /** Sends every queued event, in queue order, to every listener in registration order. */
    public void flushEvents() {
        List<Event> events = new ArrayList<>(queue);
        queue.clear();
        for (Event event : events) {
            for (Object listener : listeners) {
                event.invoke(listener);
            }
        }
    }
}
