/*
 * Forwards to PlaybackListener.onStatsReported; the count and both times are not stored.
 */
package app.callbacks;

import listeners.ListenerRegistry;

public final class FlushCallback implements ListenerRegistry.Event {
    public FlushCallback(PlaybackListener.EventInfo eventInfo, int count, long elapsed, long total) {
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onStatsReported();
    }
}
