/*
 * Forwards the event to PlaybackListener.onDispatched and supplies the main dispatcher factories
 * as a fixed list.
 */
package app.callbacks;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import listeners.ListenerRegistry;

public final class DispatcherCallback implements ListenerRegistry.Event {
    public DispatcherCallback(PlaybackListener.EventInfo eventInfo) {
    }

    public static Iterator<MainDispatcherFactory> createDispatcherIterator() {
        // The list holds exactly one AndroidDispatcherFactory. Any Throwable raised while creating
        // it is rethrown as ServiceConfigurationError, the error type ServiceLoader uses for
        // provider failures.
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackListener) obj).onDispatched();
    }
}
