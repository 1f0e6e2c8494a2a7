// Stand-in for the player library's listener set: only the members app.callbacks calls.
package util;

public final class ListenerSet {
    /** One event, handed to each listener in turn. */
    public interface Event {
        void invoke(Object listener);
    }

    /** Receives, once per flush, the ids of the events sent since the last flush. */
    public interface BatchEvent {
        void invoke(Object listener, FlagSet flags);
    }
}
