/*
 * Forwards to PlaybackListener.onCountReported; the count, the elapsed time and the event info are
 * not stored.
 */
package app.callbacks;

import listeners.ListenerRegistry;

public final class PauseCallback implements ListenerRegistry.Event {
    public PauseCallback(int count, long elapsed, PlaybackListener.EventInfo eventInfo) {
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onCountReported();
    }
}
