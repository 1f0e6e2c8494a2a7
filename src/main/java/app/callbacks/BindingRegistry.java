/*
 * Batch event that looks up, for each id in the given flag set, the event info in the collector's
 * registry, then calls onEvents once on the listener.
 */
package app.callbacks;

import android.util.SparseArray;

import java.util.Objects;

import player.Player;
import util.FlagSet;
import util.ListenerSet;

public final class BindingRegistry implements ListenerSet.BatchEvent {
    public final EventCollector registry;

    public BindingRegistry(EventCollector collector, Player player) {
        registry = collector;
    }

    @Override
    public final void invoke(Object obj, FlagSet flags) {
        EventListener listener = (EventListener) obj;
        SparseArray<EventListener.EventInfo> eventInfos = registry.eventInfos;
        // Collects the event info of every flagged event id.
        SparseArray<EventListener.EventInfo> flagged = new SparseArray<>(flags.size());
        for (int i = 0; i < flags.size(); i++) {
            int eventId = flags.get(i);
            EventListener.EventInfo eventInfo = eventInfos.get(eventId);
            // If a flagged id has no registered info, NullPointerException is thrown here and
            // onEvents is not reached for that listener.
            Objects.requireNonNull(eventInfo);
            flagged.append(eventId, eventInfo);
        }
        listener.onEvents();
    }
}
