/*
 * Binder stub that receives sign-in callback transactions under the ISignInCallbacks descriptor.
 * onTransact checks the interface token for user call codes and unmarshals each call's typed
 * arguments. For code 8 it posts the read k_2 response, wrapped in a j0_2, through k.post on the
 * l0_2 callbacks object; the other handled codes only read their arguments and acknowledge.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import f5.j0_2;
import f5.l0_2;

import y5.e_2;
import y5.g_2;
import y5.k_2;

public class SignInCallbacksStub extends Binder implements IInterface {
    public SignInCallbacksStub() {
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes in the user range must carry this interface's token; higher codes go to Binder's
        // own handling first.
        if (code <= IBinder.LAST_CALL_TRANSACTION) {
            parcel.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, parcel, reply, flags)) {
            return true;
        }
        // The stub casts itself to e_2, and for code 8 to l0_2, so the object must be an instance
        // of those subclasses.
        e_2 callbacks = (e_2) this;
        switch (code) {
            case 3:
                ParcelCodecs.readTypedObject(parcel, d5.b_2.CREATOR);
                ParcelCodecs.readTypedObject(parcel, y5.b_2.CREATOR);
                reply.writeNoException();
                return true;
            case 4:
            case 6:
                ParcelCodecs.readTypedObject(parcel, Status.CREATOR);
                break;
            case 5:
            // Code 5 and unknown codes return false, reporting the transaction as not handled.
            default:
                return false;
            case 7:
                ParcelCodecs.readTypedObject(parcel, Status.CREATOR);
                ParcelCodecs.readTypedObject(parcel, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                k_2 response = ParcelCodecs.readTypedObject(parcel, k_2.CREATOR);
                l0_2 signInCallbacks = (l0_2) callbacks;
                signInCallbacks.k.post(new j0_2(0, signInCallbacks, response));
                break;
            case 9:
                ParcelCodecs.readTypedObject(parcel, g_2.CREATOR);
                break;
        }
        reply.writeNoException();
        return true;
    }
}
