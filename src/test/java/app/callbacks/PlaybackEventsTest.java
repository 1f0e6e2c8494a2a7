/*
 * Checks that each ListenerRegistry.Event calls its PlaybackListener methods in a fixed order,
 * recording the method names through a dynamic proxy. The first test runs one of each event with
 * type 0 or defaults and compares the whole sequence; some events make two or three calls, so the
 * list is longer than the array. The second test covers the non-zero type branches and a null
 * size, where the recorded names show how far an event got before it threw.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import listeners.ListenerRegistry;
import org.junit.Test;
import video.SizeInfo;

/** The ListenerRegistry events call their PlaybackListener methods in their stated order. */
public class PlaybackEventsTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * The handler returns null for every call, which only suits listener methods that return void
     * or an object.
     */
    private final PlaybackListener listener = (PlaybackListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{PlaybackListener.class},
            (proxy, method, args) -> { calls.add(method.getName()); return null; });

    @Test
    public void registryDeliversEveryEventInOrder() {
        ListenerRegistry.Event[] events = {new CloseCallback(null, 7, 0), new ClosePlaybackCallback(null, "v", 1L),
                new DispatcherCallback(null), new DrmFactory(null, null, null), new DualCallback(null, "v", 0),
                new ErrorCallback(null, null, null, null, false), new FlushCallback(null, 1, 2, 3), new ItemCallback("v"),
                new KeyCallback(null, 1), new ListCallback(null, List.of()), new MapCallback(null, null, null),
                new PauseCallback(1, 2, null), new PlaybackResetCallback(null, "dec", 1, 2), new PrepareCallback(null, null, null),
                new ReleaseCallback(null), new ResetCallback(null, true), new SetupCallback(null, null, null),
                new SourceCallback(null, new SizeInfo()), new SwitchCallback(null, "v", 0), new TrackMatcher(null, true, 0)};
        // Events run in array order, so the expected names follow the array: CloseCallback with
        // type 0 gives onPrimaryCount first, while CloseCallback with type 2 in the other test
        // gives onSecondaryCount.
        for (ListenerRegistry.Event event : events) {
            event.invoke(listener);
        }
        assertEquals(List.of("onPrimaryCount", "onTimedValue", "onDispatched", "onLoadStateChanged",
                "onValueChanged", "onValueApplied", "onLoadError", "onStatsReported", "onItemEvent",
                "onIndexChanged", "onIndexApplied", "onListChanged", "onLoadEvent", "onCountReported",
                "onDecoderInitialized", "onDecoderInitializedLegacy", "onAnyDecoderInitialized",
                "onSecondaryFormatChanged", "onSecondaryInputFormatChanged", "onInputFormatChanged",
                "onReleased", "onEnabledChanged",
                "onPrimaryFormatChanged", "onPrimaryInputFormatChanged", "onInputFormatChanged",
                "onSizeChanged", "onSizeReported", "onPrimaryValue", "onFlagChanged"), calls);
    }

    @Test
    public void nonZeroTypesAndMissingSize() {
        // Every type other than 0 (not just 1) takes the other branch.
        new CloseCallback(null, 7, 2).invoke(listener);
        // Type 2 is used for both remaining events, each giving a different name from the type 0
        // run above.
        new DualCallback(null, "v", 2).invoke(listener);
        new SwitchCallback(null, "v", 2).invoke(listener);
        // The size is read between the two calls, so a null one stops before onSizeReported.
        assertThrows(NullPointerException.class, () -> new SourceCallback(null, null).invoke(listener));
        // One name each from the three type-2 events, then onSizeChanged from SourceCallback
        // before its null size stops it.
        assertEquals(List.of("onSecondaryCount", "onOtherValueChanged", "onSecondaryValue", "onSizeChanged"), calls);
    }
}
