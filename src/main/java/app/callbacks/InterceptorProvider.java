/*
 * Serves three roles with no shared state: an event that calls onIntercept on a listener, an
 * extractor factory that yields a single format extractor, and a function that casts its input to
 * Entry. It also has a helper that reads an object wrapper from a parcel.
 */
package app.callbacks;

import android.net.Uri;
import android.os.Parcel;

import java.util.Map;

import com.google.android.gms.dynamic.IObjectWrapper;
import extractor.Extractor;
import extractor.ExtractorFactory;
import formats.FormatExtractor;
import functions.Function;
import model.Entry;
import source.MediaData;
import util.ListenerSet;

public final class InterceptorProvider implements ListenerSet.Event, ExtractorFactory, Function {
    public InterceptorProvider() {
    }

    // Reads a wrapped object from the parcel and recycles the parcel.
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The binder is read first because a parcel must not be used once it is recycled.
        parcel.recycle();
        return wrapper;
    }

    public Extractor[] createExtractors() {
        // A new array and extractor are made on every call, so callers never share them.
        return new Extractor[]{new FormatExtractor()};
    }

    public InterceptorProvider(EventListener.EventInfo eventInfo, MediaData mediaData) {
    }

    @Override
    public void invoke(Object obj) {
        ((EventListener) obj).onIntercept();
    }

    @Override
    public Extractor[] createExtractorsFor(Uri uri, Map map) {
        return createExtractors();
    }

    @Override
    public Object apply(Object obj) {
        // A non-Entry argument throws ClassCastException, while null passes through.
        return (Entry) obj;
    }
}
