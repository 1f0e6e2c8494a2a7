/*
 * Forwards to PlaybackListener.onEnabledChanged; the event info and the flag are not stored.
 */
package app.callbacks;

import listeners.ListenerRegistry;

public final class ResetCallback implements ListenerRegistry.Event {
    public ResetCallback(PlaybackListener.EventInfo eventInfo, boolean flag) {
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onEnabledChanged();
    }
}
