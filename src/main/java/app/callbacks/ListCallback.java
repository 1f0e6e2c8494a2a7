/*
 * Keeps the given list by reference, so later changes to it show through, and calls
 * PlaybackListener.onListChanged.
 */
package app.callbacks;

import java.util.List;

import listeners.ListenerRegistry;

public final class ListCallback implements ListenerRegistry.Event {

    public final List items;

    public ListCallback(PlaybackListener.EventInfo eventInfo, List list) {
        this.items = list;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onListChanged();
    }
}
