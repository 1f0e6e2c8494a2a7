/*
 * Holds one value and, as an event, calls PlaybackListener.onItemEvent without passing that value
 * on.
 */
package app.callbacks;

import listeners.ListenerRegistry;
import support.Callback;

public final class ItemCallback implements ListenerRegistry.Event, Callback {

    public final Object value;

    public ItemCallback(Object value) {
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onItemEvent();
    }
}
