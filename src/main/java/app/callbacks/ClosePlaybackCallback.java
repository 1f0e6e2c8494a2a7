/*
 * Keeps the value it is given but calls PlaybackListener.onTimedValue without passing it on; the
 * event info and the watch start time are dropped.
 */
package app.callbacks;

import listeners.ListenerRegistry;

public final class ClosePlaybackCallback implements ListenerRegistry.Event {

    public final Object value;

    public ClosePlaybackCallback(PlaybackListener.EventInfo eventInfo, Object value, long watchStartTime) {
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onTimedValue();
    }
}
