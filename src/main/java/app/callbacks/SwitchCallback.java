/*
 * Calls PlaybackListener.onPrimaryValue when type is 0 and onSecondaryValue for any other type.
 * The value is kept but never passed on.
 */
package app.callbacks;

import listeners.ListenerRegistry;

public final class SwitchCallback implements ListenerRegistry.Event {
    public final int type;
    public final Object value;

    public SwitchCallback(PlaybackListener.EventInfo eventInfo, Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                ((PlaybackListener) obj).onPrimaryValue();
                return;
            default:
                ((PlaybackListener) obj).onSecondaryValue();
                return;
        }
    }
}
