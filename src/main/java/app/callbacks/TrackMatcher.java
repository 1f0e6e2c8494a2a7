package app.callbacks;

import drm.DrmEvents;
import frames.FrameDecoder;
import listeners.ItemConsumer;
import listeners.ListenerRegistry;

public final class TrackMatcher implements FrameDecoder.FramePredicate, ItemConsumer, ListenerRegistry.Event {

    public TrackMatcher() {
    }

    public static StringBuilder concatWithCapacity(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    public TrackMatcher(PlaybackListener.EventInfo eventInfo, boolean flag, int mode) {
    }

    // Matches the "COMM" and "MLLT" frame ids; for version 2 the last character is ignored.
    @Override
    public boolean evaluate(int keyCode, int unicodeChar, int metaState, int action, int repeat) {
        // The first argument is the version and the next four are the id characters as codes; for
        // example, 67, 79, 77, 77 spells COMM.
        return (unicodeChar == 67 && metaState == 79 && action == 77 && (repeat == 77 || keyCode == 2)) || (unicodeChar == 77 && metaState == 76 && action == 76 && (repeat == 84 || keyCode == 2));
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
