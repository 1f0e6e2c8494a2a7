/*
 * Reports decoder initialisation by calling onDecoderInitialized, onDecoderInitializedLegacy and
 * onAnyDecoderInitialized in that order; the decoder name and timings are not stored.
 */
package app.callbacks;

import listeners.ListenerRegistry;

public final class PlaybackResetCallback implements ListenerRegistry.Event {
    public PlaybackResetCallback(PlaybackListener.EventInfo eventInfo, String decoderName, long initializedAt, long initDuration) {
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackListener listener = (PlaybackListener) obj;
        listener.onDecoderInitialized();
        listener.onDecoderInitializedLegacy();
        listener.onAnyDecoderInitialized();
    }
}
