/*
 * Forwards to PlaybackListener.onLoadEvent and offers a helper that puts four string-to-int pairs
 * into a map.
 */
package app.callbacks;

import java.util.HashMap;

import listeners.ListenerRegistry;
import loading.LoadEvent;
import loading.MediaData;

public final class MapCallback implements ListenerRegistry.Event {
    public static void putEntries(int value0, HashMap map, String key0, int value1, String key1, int value2, String key2, int value3, String key3) {
        // Values are boxed to Integer. When a key repeats, the later put wins; for example, key0
        // equal to key3 leaves value3.
        map.put(key0, value0);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
    }

    public MapCallback(PlaybackListener.EventInfo eventInfo, LoadEvent loadEvent, MediaData mediaData) {
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackListener) obj).onLoadEvent();
    }
}
