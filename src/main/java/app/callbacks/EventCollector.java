package app.callbacks;

import android.util.SparseArray;

/**
 * Keeps the latest event info for each event id.
 */
public final class EventCollector {
    public final SparseArray<EventListener.EventInfo> eventInfos = new SparseArray<>();
}
