/*
 * Event that calls onBinderReply and then onBinderReplyComplete on a listener, plus a helper that
 * turns a binder read from one parcel into an object wrapper.
 */
package app.callbacks;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import parcel.ParcelChecks;
import util.ListenerSet;

public final class BinderReplyHandler implements ListenerSet.Event {
    // Reads a wrapped object from the parcel, then checks the reply parcel.
    public static IObjectWrapper readObjectWrapper(Parcel parcel, Parcel reply) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // This runs after the read, so if the check throws, the wrapper is never returned.
        ParcelChecks.checkFullyRead(reply);
        return wrapper;
    }

    public BinderReplyHandler(EventListener.EventInfo eventInfo, boolean z) {
    }

    /**
     * Both callbacks go to the same listener: reply first, then complete.
     */
    @Override
    public void invoke(Object obj) {
        ((EventListener) obj).onBinderReply();
        ((EventListener) obj).onBinderReplyComplete();
    }
}
