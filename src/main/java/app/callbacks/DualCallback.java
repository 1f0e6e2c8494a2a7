/*
 * Calls onValueChanged and then onValueApplied on a PlaybackListener when type is 0, and
 * onOtherValueChanged for any other type. The value is kept but never passed to the listener.
 */
package app.callbacks;

import listeners.ListenerRegistry;

public final class DualCallback implements ListenerRegistry.Event {
    public final int type;
    public final Object value;

    public DualCallback(PlaybackListener.EventInfo eventInfo, Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                PlaybackListener listener = (PlaybackListener) obj;
                listener.onValueChanged();
                listener.onValueApplied();
                return;
            default:
                ((PlaybackListener) obj).onOtherValueChanged();
                return;
        }
    }
}
