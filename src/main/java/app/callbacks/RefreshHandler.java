/*
 * Event that calls onRefresh on the listener it is invoked with, which must be an EventListener.
 */
package app.callbacks;

import source.LoadInfo;
import source.MediaData;
import util.ListenerSet;

public final class RefreshHandler implements ListenerSet.Event {
    public RefreshHandler(EventListener.EventInfo eventInfo, LoadInfo loadInfo, MediaData mediaData) {
    }

    @Override
    public final void invoke(Object obj) {
        ((EventListener) obj).onRefresh();
    }
}
