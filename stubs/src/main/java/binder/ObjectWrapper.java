// Stand-in for Play services' object wrapper binder interface: only Stub.asInterface, which app.callbacks calls.
package binder;

import android.os.IBinder;
import android.os.IInterface;

import app.signin.RemoteProxy;

public interface ObjectWrapper extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    class Stub {
        /** The binder's own local ObjectWrapper when it has one, else a proxy on the remote binder; null gives null. */
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ObjectWrapper ? (ObjectWrapper) local : new Proxy(binder);
        }
    }

    class Proxy extends RemoteProxy implements ObjectWrapper {
        public Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
