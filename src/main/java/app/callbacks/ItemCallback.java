package app.callbacks;

import listeners.ListenerRegistry;
import support.Callback;

public final class ItemCallback implements ListenerRegistry.Event, Callback {

    public final Object value;

    public ItemCallback(Object obj) {
        this.value = obj;
    }

    /**
     * Only calls onItemEvent; value stays on the instance.
     */
    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onItemEvent();
    }
}
