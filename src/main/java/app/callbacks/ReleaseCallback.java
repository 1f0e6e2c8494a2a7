/*
 * Forwards the event to PlaybackListener.onReleased; the event info is not stored.
 */
package app.callbacks;

import listeners.ListenerRegistry;

public final class ReleaseCallback implements ListenerRegistry.Event {
    public ReleaseCallback(PlaybackListener.EventInfo eventInfo) {
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onReleased();
    }
}
