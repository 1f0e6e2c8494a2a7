/*
 * Acts as a frame-id filter, as a consumer that dispatches DRM events, and as a playback event
 * that calls onFlagChanged; neither constructor keeps any state.
 */
package app.callbacks;

import drm.DrmEvents;
import frames.FrameDecoder;
import listeners.ItemConsumer;
import listeners.ListenerRegistry;

public final class TrackMatcher implements FrameDecoder.FramePredicate, ItemConsumer, ListenerRegistry.Event {

    public TrackMatcher() {
    }

    public static StringBuilder concatWithCapacity(int capacity, String a, String b, String c, String d) {
        // capacity only presizes the builder, which grows past it as needed.
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    public TrackMatcher(PlaybackListener.EventInfo eventInfo, boolean flag, int mode) {
    }

    // Matches the "COMM" and "MLLT" frame ids; for version 2 the last character is ignored.
    @Override
    public boolean evaluate(int version, int id0, int id1, int id2, int id3) {
        // With version 2 the fourth id is not checked, so any id whose first three characters
        // match either name passes. Other versions need all four to match.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2));
    }

    @Override
    public void accept(Object obj) {
        ((DrmEvents.Dispatcher) obj).dispatch();
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackListener) obj).onFlagChanged();
    }
}
