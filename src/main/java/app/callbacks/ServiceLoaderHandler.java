/*
 * Event that calls onServiceError on a listener, plus a lookup that returns an iterator over
 * exactly one AndroidExceptionPreHandler.
 */
package app.callbacks;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import util.ListenerSet;

public final class ServiceLoaderHandler implements ListenerSet.Event {

    public ServiceLoaderHandler(EventListener.EventInfo eventInfo, Exception exc) {
    }

    // Lists the built-in exception handlers in place of a service lookup.
    public static Iterator<CoroutineExceptionHandler> loadHandlers() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    @Override
    public void invoke(Object obj) {
        ((EventListener) obj).onServiceError();
    }
}
