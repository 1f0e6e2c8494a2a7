// Stand-in for the player library's item consumer: only the members app.callbacks calls.
package listeners;

public interface ItemConsumer {
    void accept(Object item);
}
