/*
 * Reports a primary format change by calling onPrimaryFormatChanged, onPrimaryInputFormatChanged
 * and then the shared onInputFormatChanged; the format and the reuse evaluation are not stored.
 */
package app.callbacks;

import decoding.ReuseEvaluation;
import listeners.ListenerRegistry;
import media.TrackFormat;

public final class SetupCallback implements ListenerRegistry.Event {
    public SetupCallback(PlaybackListener.EventInfo eventInfo, TrackFormat format, ReuseEvaluation reuseEvaluation) {
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackListener listener = (PlaybackListener) obj;
        listener.onPrimaryFormatChanged();
        listener.onPrimaryInputFormatChanged();
        listener.onInputFormatChanged();
    }
}
