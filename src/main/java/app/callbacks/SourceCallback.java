/*
 * Keeps a SizeInfo and calls onSizeChanged and then onSizeReported on a PlaybackListener. If the
 * SizeInfo is null, reading its width throws NullPointerException after onSizeChanged has already
 * run.
 */
package app.callbacks;

import listeners.ListenerRegistry;
import video.SizeInfo;

public final class SourceCallback implements ListenerRegistry.Event {

    public final SizeInfo sizeInfo;

    public SourceCallback(PlaybackListener.EventInfo eventInfo, SizeInfo sizeInfo) {
        this.sizeInfo = sizeInfo;
    }

    @Override
    public final void invoke(Object obj) {
        SizeInfo sizeInfo = this.sizeInfo;
        PlaybackListener listener = (PlaybackListener) obj;
        listener.onSizeChanged();
        int width = sizeInfo.width;
        listener.onSizeReported();
    }
}
