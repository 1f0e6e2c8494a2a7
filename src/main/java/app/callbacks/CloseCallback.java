/*
 * Calls PlaybackListener.onPrimaryCount when type is 0 and onSecondaryCount for any other type;
 * the constructor keeps only the type.
 */
package app.callbacks;

import listeners.ListenerRegistry;

public final class CloseCallback implements ListenerRegistry.Event {
    public final int type;

    public CloseCallback(PlaybackListener.EventInfo eventInfo, int value, int type) {
        this.type = type;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                ((PlaybackListener) obj).onPrimaryCount();
                return;
            default:
                ((PlaybackListener) obj).onSecondaryCount();
                return;
        }
    }
}
