/*
 * Reports a secondary format change by calling onSecondaryFormatChanged,
 * onSecondaryInputFormatChanged and then the shared onInputFormatChanged; the format and the reuse
 * evaluation are not stored.
 */
package app.callbacks;

import decoding.ReuseEvaluation;
import listeners.ListenerRegistry;
import media.TrackFormat;

public final class PrepareCallback implements ListenerRegistry.Event {
    public PrepareCallback(PlaybackListener.EventInfo eventInfo, TrackFormat format, ReuseEvaluation reuseEvaluation) {
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackListener listener = (PlaybackListener) obj;
        listener.onSecondaryFormatChanged();
        listener.onSecondaryInputFormatChanged();
        listener.onInputFormatChanged();
    }
}
