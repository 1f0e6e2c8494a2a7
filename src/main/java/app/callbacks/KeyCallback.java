/*
 * Calls onIndexChanged and then onIndexApplied on a PlaybackListener, and offers small helpers;
 * the index is not stored.
 */
package app.callbacks;

import listeners.ListenerRegistry;

public final class KeyCallback implements ListenerRegistry.Event {
    public static String concatMixed(String a, int value1, String b, int value2) {
        return a + value1 + b + value2;
    }

    public static void requireNull(Object data) {
        // Any non-null argument throws ClassCastException, and null returns normally.
        if (data != null) {
            throw new ClassCastException();
        }
    }

    public KeyCallback(PlaybackListener.EventInfo eventInfo, int index) {
    }

    @Override
    public void invoke(Object obj) {
        PlaybackListener listener = (PlaybackListener) obj;
        listener.onIndexChanged();
        listener.onIndexApplied();
    }
}
