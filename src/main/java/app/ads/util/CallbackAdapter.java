/*
 * Adapts a playback event to PlaybackListener.onDimensionsChanged and offers small string helpers;
 * the constructor keeps none of its arguments.
 */
package app.ads.util;

import listeners.ListenerRegistry;

import app.callbacks.PlaybackListener;

public final class CallbackAdapter implements ListenerRegistry.Event {
    public CallbackAdapter(PlaybackListener.EventInfo eventInfo, int count, int mode) {
    }

    public static String buildKey(int capacity, String prefix, int number) {
        // capacity only presizes the builder and longer results still grow; for example, (15,
        // "csd-", 3) gives "csd-3".
        return new StringBuilder(capacity).append(prefix).append(number).toString();
    }

    public static StringBuilder concatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static String stateName(int value) {
        if (value == 1) {
            return "UNKNOWN";
        }
        if (value == 2) {
            return "NOT_REQUIRED";
        }
        if (value == 3) {
            return "REQUIRED";
        }
        // Any value other than 1, 2 or 3 ends here, and throwing null raises a
        // NullPointerException.
        throw null;
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackListener) obj).onDimensionsChanged();
    }
}
