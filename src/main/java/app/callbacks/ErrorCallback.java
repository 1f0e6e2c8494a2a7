/*
 * Reports a load failure to PlaybackListener.onLoadError; the load event, media data, IOException
 * and flag passed in are not stored.
 */
package app.callbacks;

import java.io.IOException;

import listeners.ListenerRegistry;
import loading.LoadEvent;
import loading.MediaData;

public final class ErrorCallback implements ListenerRegistry.Event {
    public ErrorCallback(PlaybackListener.EventInfo eventInfo, LoadEvent loadEvent, MediaData mediaData, IOException error, boolean flag) {
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onLoadError();
    }
}
