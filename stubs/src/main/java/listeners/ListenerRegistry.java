// Stand-in for the player library's listener registry: only the members app.callbacks calls.
package listeners;

public final class ListenerRegistry {
    /** One event, handed to each registered listener in turn. */
    public interface Event {
        void invoke(Object listener);
    }
}
