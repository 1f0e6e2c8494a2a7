/*
 * Event that calls onReport on a listener, plus two string helpers: plain concatenation and a
 * warning log line built from a message and an int.
 */
package app.callbacks;

import android.util.Log;

import player.PlaybackSettings;
import util.ListenerSet;

public final class ReportHandler implements ListenerSet.Event {
    public static String concat(String first, String second) {
        return first + second;
    }

    // Logs a warning made of the message followed by the value.
    public static void logWarning(int capacity, String message, int value, String tag) {
        // Capacity only sizes the builder. For example, message "size=" and value 4 log "size=4".
        Log.w(tag, new StringBuilder(capacity).append(message).append(value).toString());
    }

    public ReportHandler(EventListener.EventInfo eventInfo, PlaybackSettings settings) {
    }

    @Override
    public void invoke(Object obj) {
        ((EventListener) obj).onReport();
    }
}
