package app.callbacks;

import player.Metadata;
import util.ListenerSet;

public final class FinishHandler implements ListenerSet.Event {
    public FinishHandler(EventListener.EventInfo eventInfo, Metadata metadata) {
    }

    // Shifts the value by the origin, scales it and adds the offset.
    public static float rescale(float value, float origin, float scale, float offset) {
        // For example, value 5, origin 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
        return (value - origin) * scale + offset;
    }

    @Override
    public void invoke(Object obj) {
        ((EventListener) obj).onFinish();
    }
}
