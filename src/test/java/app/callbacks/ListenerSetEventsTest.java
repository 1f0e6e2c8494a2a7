/*
 * Checks that each ListenerSet.Event calls its EventListener methods in a fixed order, and that
 * BindingRegistry, given the flagged event ids, finishes the batch with onEvents. A dynamic proxy
 * records each method name into calls. send mirrors a player dispatch: it adds the id to flags and
 * then invokes the event on the listener. The registry looks ids up in the collector's eventInfos
 * map, so each flagged id needs an entry there before invoke.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import util.FlagSet;
import util.ListenerSet;

/** The ListenerSet events call their EventListener methods in order; BindingRegistry ends with onEvents. */
@RunWith(RobolectricTestRunner.class)
public class ListenerSetEventsTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * The handler returns null for every call, which only suits listener methods that return void
     * or an object; a primitive return type would fail on unboxing.
     */
    private final EventListener listener = (EventListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{EventListener.class},
            (proxy, method, args) -> { calls.add(method.getName()); return null; });
    private final EventCollector collector = new EventCollector();
    private final BindingRegistry registry = new BindingRegistry(collector, null);
    private final FlagSet flags = new FlagSet();

    /** As the player sends an event: to the listener, flagging its id for the batch. */
    private void send(int eventId, ListenerSet.Event event) {
        // The id is flagged before the event runs, so the flags hold every id that reached the
        // listener.
        flags.add(eventId);
        event.invoke(listener);
    }

    @Test
    public void setDeliversEveryEventThenOnEvents() {
        ListenerSet.Event[] events = {new BinderReplyHandler(null, false), new FinishHandler(null, null),
                new InterceptorProvider(null, null), new RebuildHandler(0, null, null, null),
                new RefreshHandler(null, null, null), new ReleaseHandler(null, null), new ReportHandler(null, null),
                new ResetHandler(null, "s"), new ServiceLoaderHandler(null, null),
                new SystemPropertyProvider(null, null), new TimerHandler(null, 0, 0, 0)};
        for (int i = 0; i < events.length; i++) {
            // Ids run from 100 to 110, one per event, and each gets an EventInfo so the registry's
            // lookup for it succeeds.
            collector.eventInfos.put(100 + i, new EventListener.EventInfo());
            send(100 + i, events[i]);
        }
        // Called after all events, so onEvents must be the last recorded name.
        registry.invoke(listener, flags);
        assertEquals(List.of("onBinderReply", "onBinderReplyComplete", "onFinish", "onIntercept",
                "onRebuild", "onRebuildComplete", "onRefresh", "onRelease", "onReleaseComplete", "onReport",
                "onReset", "onServiceError", "onPropertyError", "onTimer", "onEvents"), calls);
    }

    @Test
    public void unknownFlaggedIdFailsBeforeOnEvents() {
        collector.eventInfos.put(1, new EventListener.EventInfo());
        send(1, new ResetHandler(null, "s"));
        // Id 2 is flagged but never given an EventInfo.
        send(2, new TimerHandler(null, 0, 0, 0));
        assertThrows(NullPointerException.class, () -> registry.invoke(listener, flags));
        // Both events still reached the listener; the failure comes later, inside the registry, so
        // onEvents is never recorded.
        assertEquals(List.of("onReset", "onTimer"), calls);
    }
}
