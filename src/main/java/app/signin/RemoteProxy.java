/*
 * Keeps a remote IBinder with its interface descriptor and returns that binder from asBinder.
 */
package app.signin;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteProxy implements IInterface {
    public final String descriptor;
    public final IBinder remote;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
